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
    String host = RuntimeEnvironment.getApplication().getString(R.string.apiHost);
    return new ReplacementServer(stubserver.Main.start(Uri.parse(host).getPort()));
  }

  stubserver.Store store() {
    return stubserver.Main.store(server);
  }

  void stop() {
    server.stop(0);
  }
}
