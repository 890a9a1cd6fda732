/*
 * Times each request from just before it is passed to the next filter until its result completes.
 * It then logs the elapsed milliseconds with the method, URI and status at debug level, using a
 * host context resolved from the Host header, and returns the result with a Request-Time header.
 */
package filters;

import akka.stream.Materializer;

import com.openbee.common.utils.log.OBLogger;
import com.openbee.common.utils.log.OBMarkerContext;
import com.openbee.easycapture.context.HostContext;
import com.openbee.easycapture.context.OBContextManager;

import java.util.concurrent.CompletionStage;
import java.util.function.Function;

import javax.inject.Inject;

import play.mvc.Filter;
import play.mvc.Http;
import play.mvc.Result;

/**
 * Logs how long each request took and adds the duration as a "Request-Time" response header.
 */
public class LoggingTimeRequestFilter extends Filter {

	private final OBContextManager contextManager;

    @Inject
    public LoggingTimeRequestFilter(Materializer mat, OBContextManager pOBContextManager) {
        super(mat);
        contextManager = pOBContextManager;
    }

    @Override
    public CompletionStage<Result> apply(
            Function<Http.RequestHeader, CompletionStage<Result>> nextFilter,
            Http.RequestHeader requestHeader) {

        // The start is taken before the next filter runs, so the time covers all downstream
        // filters and the action; for example, 1000 to 1042 gives 42.
        long startTime = System.currentTimeMillis();

        return nextFilter.apply(requestHeader).thenApply(result -> {
            long endTime = System.currentTimeMillis();
            long requestTime = endTime - startTime;
			// The logger is built per request because its context depends on that request's host,
			// and the context may be null.
			OBLogger logger = new OBLogger(LoggingTimeRequestFilter.class, extractContext(requestHeader), OBMarkerContext.HTTP_Request);
			logger.debug("{}ms {} {} took and returned {}", requestTime, requestHeader.method(), requestHeader.uri(),
                    result.status());

            return result.withHeader("Request-Time", "" + requestTime);
        });
    }

	private HostContext extractContext(Http.RequestHeader requestHeader) {
		
		try {
			
			// A missing Host header becomes an empty string before domain extraction.
			String fullDomain = requestHeader.header("host").orElse("");
			String extractedDomain = contextManager.extractDomain(fullDomain);
			return contextManager.getHostContext(extractedDomain);
			
		} catch (Exception e) {
			// Any exception from extracting or looking up the domain is swallowed, and the log is
			// then written with a null context.
			return null;
		}
	}
}
