package group.flowbird.lordeno.sdk.bean;

/**
 * The "result" member of a ticketing response, {"code":"10000","message":"..."}. Gson reads and
 * writes the fields directly.
 */
public class Result {

    /**
     * Code of a successful call, as the server sends it.
     */
    public static final String OK = "10000";

    /**
     * Code this SDK gives a data block fetch that could not read every data block.
     */
    public static final String NOT_ALL_DATABLOCKS_FETCHED = "05003";

    private String code;
    private String message;

    public Result(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static Result ok() {
        return new Result(OK, null);
    }

    public static Result notAllDatablocksFetched(String message) {
        return new Result(NOT_ALL_DATABLOCKS_FETCHED, message);
    }

    public static boolean isNotAllDatablocksFetched(String code) {
        return NOT_ALL_DATABLOCKS_FETCHED.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
