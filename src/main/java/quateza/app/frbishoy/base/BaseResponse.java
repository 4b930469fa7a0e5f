package quateza.app.frbishoy.base;

/**
 * The status and status_code every API response carries at top level.
 */
public class BaseResponse {
    private final String status;
    private final int statusCode;

    public BaseResponse(String status, int statusCode) {
        this.status = status;
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
