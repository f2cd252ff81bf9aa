// Stand-in for the account server that the account SDK (com.brarofen.account.api.AccountApi)
// talks to; the real sign-in service can't be had here. It runs on loopback, keeps the accounts
// registered with it, checks passwords, the verify codes of phone registrations and sessions
// (each session is made for one app, the first part of its session tag), and serves captcha
// images. Start it from a test, or with main(), and point "account.server" at getUrl().
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public class AccountServer {

  public static final int SUCCESS = 1000000;
  public static final int WRONG_PASSWORD = 1000001;
  public static final int ACCOUNT_NOT_EXIST = 1000002;
  public static final int ACCOUNT_EXISTS = 1000003;
  public static final int INVALID_SESSION = 1000004;
  public static final int PERMISSION_DENIED = 1000005;
  public static final int WRONG_VERIFY_CODE = 1000006;

  static class Account {
    String username, password;
  }

  static class Session {
    Account account;
    String app;
  }

  private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
  private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
  private final Map<String, String> verifyCodes = new ConcurrentHashMap<String, String>();
  private final Map<String, Account> bindings = new ConcurrentHashMap<String, Account>();
  private final Random random = new Random();
  private HttpServer server;

  public static void main(String[] args) throws IOException {
    AccountServer s = new AccountServer();
    s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("account server at " + s.getUrl());
  }

  public void start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        try {
          serve(exchange);
        } finally {
          exchange.close();
        }
      }
    });
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public String getUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  /**
   * Stands for the SMS with a verify code that a phone registration needs; returns the code sent.
   */
  public String sendVerifyCode(String telephone) {
    String code = String.valueOf(1000 + random.nextInt(9000));
    verifyCodes.put(telephone, code);
    return code;
  }

  private void serve(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(1);
    if (path.equals("captcha")) {
      byte[] png = captcha();
      exchange.getResponseHeaders().set("Content-Type", "image/png");
      exchange.sendResponseHeaders(200, png.length);
      exchange.getResponseBody().write(png);
      return;
    }
    Map<String, String> p = parse(new String(readAll(exchange.getRequestBody()), "UTF-8"));
    String json = answer(path, p);
    if (json == null) {
      exchange.sendResponseHeaders(404, -1);
      return;
    }
    byte[] body = json.getBytes("UTF-8");
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, body.length);
    OutputStream out = exchange.getResponseBody();
    out.write(body);
  }

  private synchronized String answer(String path, Map<String, String> p) {
    Session session = p.get("sid") == null ? null : sessions.get(p.get("sid"));
    if (path.equals("login")) {
      Account account = accounts.get(String.valueOf(p.get("username")));
      if (account == null) {
        return error(ACCOUNT_NOT_EXIST, "no such account");
      }
      if (!account.password.equals(p.get("password"))) {
        return error(WRONG_PASSWORD, "wrong password");
      }
      return login(account, p.get("tag"));
    } else if (path.equals("register")) {
      String telephone = p.get("telephone");
      String username = isEmpty(telephone) ? p.get("email") : telephone;
      if (isEmpty(username) || isEmpty(p.get("password"))) {
        return error(ACCOUNT_NOT_EXIST, "username and password needed");
      }
      if (accounts.containsKey(username)) {
        return error(ACCOUNT_EXISTS, "account exists");
      }
      if (!isEmpty(telephone) && (p.get("verifycode") == null
          || !p.get("verifycode").equals(verifyCodes.get(telephone)))) {
        return error(WRONG_VERIFY_CODE, "wrong verify code");
      }
      if (!isEmpty(telephone)) {
        verifyCodes.remove(telephone);
      }
      Account account = new Account();
      account.username = username;
      account.password = p.get("password");
      accounts.put(username, account);
      return login(account, p.get("tag"));
    } else if (path.equals("credentials")) {
      return session == null ? error(INVALID_SESSION, "invalid session") : login(session.account, p.get("tag"));
    } else if (path.equals("oauth")) {
      Account account = bindings.get(p.get("platform") + ":" + p.get("token"));
      return account == null ? error(ACCOUNT_NOT_EXIST, "no account bound") : login(account, p.get("tag"));
    } else if (path.equals("bind")) {
      if (session == null) {
        return error(INVALID_SESSION, "invalid session");
      }
      bindings.put(p.get("platform") + ":" + p.get("token"), session.account);
      return member(session.account, p.get("sid"));
    } else if (path.equals("logout")) {
      if (session != null) {
        sessions.remove(p.get("sid"));
      }
      return error(SUCCESS, null);
    } else if (path.equals("profile") || path.equals("validate")) {
      return session == null ? error(INVALID_SESSION, "invalid session") : member(session.account, p.get("sid"));
    } else if (path.equals("fields") || path.equals("check")) {
      if (session == null || (path.equals("check") && !session.account.username.equals(p.get("username")))) {
        return error(INVALID_SESSION, "invalid session");
      }
      if (!session.app.equals(app(p.get("tag")))) {
        return error(PERMISSION_DENIED, "session of another app");
      }
      return member(session.account, p.get("sid"));
    }
    return null;
  }

  private String login(Account account, String tag) {
    Session session = new Session();
    session.account = account;
    session.app = app(tag);
    String sid = UUID.randomUUID().toString();
    sessions.put(sid, session);
    return member(account, sid);
  }

  private static String app(String tag) {
    return tag == null ? "" : tag.split(",", -1)[0];
  }

  private static String member(Account account, String sid) {
    return "{\"error\":" + SUCCESS + ",\"member\":{\"username\":" + quote(account.username) + ",\"auth\":"
        + quote(sid) + "}}";
  }

  private static String error(int error, String msg) {
    return "{\"error\":" + error + (msg == null ? "" : ",\"msg\":" + quote(msg)) + "}";
  }

  private static String quote(String s) {
    return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  private static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  /**
   * Four random digits, drawn as seven-segment digits (no fonts needed).
   */
  private byte[] captcha() throws IOException {
    String answer = String.valueOf(1000 + random.nextInt(9000));
    int[] segments = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
    int[][] rects = {{2, 0, 10, 2}, {12, 2, 2, 10}, {12, 14, 2, 10}, {2, 24, 10, 2}, {0, 14, 2, 10},
        {0, 2, 2, 10}, {2, 12, 10, 2}};
    BufferedImage image = new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 80, 40);
    g.setColor(Color.BLACK);
    for (int i = 0; i < answer.length(); i++) {
      int bits = segments[answer.charAt(i) - '0'];
      for (int s = 0; s < 7; s++) {
        if ((bits & (1 << s)) != 0) {
          g.fillRect(6 + i * 18 + rects[s][0], 7 + rects[s][1], rects[s][2], rects[s][3]);
        }
      }
    }
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  private static Map<String, String> parse(String form) throws IOException {
    Map<String, String> map = new HashMap<String, String>();
    for (String pair : form.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return map;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    for (int n; (n = in.read(buf)) > 0;) {
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }
}
