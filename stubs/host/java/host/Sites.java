/* Starts and stops the site stand-in (SiteServer) as its own JVM for a run or a test class. */
package host;

import java.io.File;
import java.net.Socket;

public class Sites {
    static Process server;

    /** Starts the server on 127.0.0.1:443 from the data folder stubs/host/sites, once. */
    public static synchronized void start() throws Exception {
        if (server != null && server.isAlive()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "host.SiteServer",
                "target/site/keystore.jks", "stubs/host/sites").redirectErrorStream(true).redirectOutput(new File("target/site/server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(Sites::stop));
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", 443)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("site server did not start; see target/site/server.log");
    }

    public static synchronized void stop() {
        if (server != null) {
            server.destroy();
            server = null;
        }
    }
}
