/* Stand-in for Fast Android Networking (not served here): a JSON request handed to OkHttp, its answer
 * posted to the main looper. */
package w2;

/** ANError: what went wrong with a request. */
public class a_2 extends Exception {
    public final int errorCode;

    public a_2(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
