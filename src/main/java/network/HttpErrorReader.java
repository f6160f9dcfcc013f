package network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * Wraps one connection so its error text can be read and the connection released through close().
 */
public class HttpErrorReader implements Closeable {

    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns error message if the {@link #connection} response is considered to be not a success.
     *
     * @return error message in case of error or null otherwise
     */
    public String getErrorMessage() {
        boolean isSuccess = false;

        try {
            // Any 2xx code counts as success, e.g. 204 / 100 = 2. If reading the code throws,
            // isSuccess stays false.
            isSuccess = (connection.getResponseCode() / 100) == 2;
        } catch (IOException e) {
        }

        try {
            return isSuccess ? null : "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + '\n'
                    + readErrorStream(connection);
        } catch (IOException e) {
            com.airbnb.lottie.utils.Logger.warning("get error failed ", e);
            // On IOException the exception's message is returned rather than null, so callers
            // still see a failure.
            return e.getMessage();
        }
    }

    @Override
    public void close() {
        // Closing disconnects the connection itself, not just a stream.
        connection.disconnect();
    }

    public final String readErrorStream(HttpURLConnection connection) throws IOException {
        // A redirect, or an error without a body, has no error stream.
        if (connection.getErrorStream() == null) return "";
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            // Every line, including the last, is followed by '\n'.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }
        } finally {
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }
        return sb.toString();
    }
}
