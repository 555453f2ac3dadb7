/* Stand-in for the DGBF extension library (ci.gouv.dgbf.extension.server.service.api), which no registry serves: only what this API uses. */
package ci.gouv.dgbf.extension.server.service.api.response;

public abstract class AbstractGetByPageResponseDto<T> {

}
