/*
 * Runs a fake Play application, captures the filter's logback output in a list appender, and
 * checks that one GET request yields a DEBUG line with the HTTP_Request marker and a domain prefix
 * without the port.
 */
package filters;

import static org.junit.Assert.assertEquals;
import static play.test.Helpers.*;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import org.junit.Test;
import org.slf4j.LoggerFactory;

import play.Application;

public class LoggingTimeRequestFilterTest {

	@Test
	public void timesAndLogsRequestWithDomain() {
		Application app = fakeApplication();
		running(app, () -> {
			ListAppender<ILoggingEvent> appender = new ListAppender<>();
			// The appender records nothing until it is started.
			appender.start();
			((Logger) LoggerFactory.getLogger(LoggingTimeRequestFilter.class)).addAppender(appender);
			String time = route(app, fakeRequest(GET, "/x").header("Host", "acme.example.com:9000")).header("Request-Time").get();
			ILoggingEvent event = appender.list.get(0);
			// The logged millisecond count must equal the Request-Time header value.
			assertEquals("DEBUG HTTP_Request [acme.example.com] " + Long.parseLong(time) + "ms GET /x took and returned 404",
					event.getLevel() + " " + event.getMarkerList().get(0) + " " + event.getFormattedMessage());
		});
	}
}
