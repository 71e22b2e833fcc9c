package net.dalvavio.klse;

import android.net.Uri;
import com.sun.net.httpserver.HttpServer;
import org.robolectric.RuntimeEnvironment;

/** Starts the replacement API server (stubs/server) on the loopback port that R.string.apiHost names. */
final class ReplacementServer {
  private final HttpServer server;

  private ReplacementServer(HttpServer server) {
    this.server = server;
  }

  static ReplacementServer start() throws Exception {
    int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.apiHost)).getPort();
    for (int attempt = 0; ; attempt++) {
      try {
        return new ReplacementServer(stubserver.Main.start(port));
      } catch (java.net.BindException busy) {
        if (attempt == 600) {
          throw busy;
        }
        Thread.sleep(200);
      }
    }
  }

  stubserver.Store store() {
    return stubserver.Main.store(server);
  }

  void stop() {
    server.stop(0);
    // An OkHttp call still running (its thread is named after its URL) now fails; let it post its answer
    // before this test ends, so that the answer does not reach the next test's looper.
    long end = System.currentTimeMillis() + 2000;
    while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
        .anyMatch(thread -> thread.getName().startsWith("OkHttp http"))) {
      java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
    }
  }
}
