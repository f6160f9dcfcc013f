/* Stand-in for Fast Android Networking (not served here): a JSON request handed to OkHttp, its answer
 * posted to the main looper. */
package y2;

import org.json.JSONObject;

/** JSONObjectRequestListener: a = the answer, b = the error. */
public interface c_2 {
    void a(JSONObject response);

    void b(w2.a_2 error);
}
