/*
 * Stand-in for the payment SDK's server (com.normenix), which can't be had here. It answers the
 * four session calls on loopback in the frame ProtocolTask sends and reads:
 *   request  {"Header":{"PackageId","DevId","Nonce","Signature","SessionId","Token"},"Body":{}}
 *   answer   {"Header":{"ErrCode","ErrMessage"},"Body":{...}}
 * and issues and keeps real sessions in memory: sess/issue returns the 18-byte session id followed
 * by its MD5, AES/CBC encrypted with the key and iv the client holds (AesTest); sess/query,
 * sess/guest-login and sess/logout look the session up and check its signature.
 * Start: PaymentServer.start(0) from a test, or main [port]; point -Dnormenix.server at url().
 */
package servers;

import com.normenix.secure.AesTest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class PaymentServer {

	public static final int ERR_SIGNATURE = 1;
	public static final int ERR_NO_SESSION = 2;
	public static final int ERR_EXPIRED = 3;
	private static final long LIFETIME = 30L * 24 * 3600 * 1000;

	public static class Session {
		public long packageId;
		public long devId;
		public long anonymousId;
		public Date created;
		public Date expires;
		public boolean authenticated;
		public String nickName = "";
	}

	private final HttpServer mServer;
	private final SecureRandom mRandom = new SecureRandom();
	private final AtomicLong mNextUserId = new AtomicLong(10001);
	/** Sessions by their id in Base64, as the client keeps it. */
	public final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();

	private PaymentServer(int port) throws Exception {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/sess/", this::handle);
		mServer.start();
	}

	public static PaymentServer start(int port) throws Exception {
		return new PaymentServer(port);
	}

	public String url() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange ex) {
		int status = 200;
		String answer;
		try {
			JSONObject req = new JSONObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
			answer = call(ex.getRequestURI().getPath(), req.getJSONObject("Header"));
			if (answer == null) {
				status = 404;
				answer = "";
			}
		} catch (Exception e) {
			status = 500;
			answer = String.valueOf(e);
		}
		try {
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private String call(String path, JSONObject h) throws Exception {
		long packageId = h.getLong("PackageId");
		long devId = h.getLong("DevId");
		long nonce = h.getLong("Nonce");
		String signature = h.getString("Signature");
		JSONObject body = new JSONObject();
		if (path.equals("/sess/issue")) {
			if (!signature.equals(md5Hex(packageId + "+" + devId + "+" + AesTest.getKey() + "+" + AesTest.getIv() + "+" + nonce))) {
				return frame(ERR_SIGNATURE, "bad signature", null);
			}
			byte[] sid = new byte[18];
			mRandom.nextBytes(sid);
			Session s = new Session();
			s.packageId = packageId;
			s.devId = devId;
			s.anonymousId = mNextUserId.getAndIncrement();
			s.created = new Date(System.currentTimeMillis() / 1000 * 1000);
			s.expires = new Date(s.created.getTime() + LIFETIME);
			sessions.put(Base64.getEncoder().encodeToString(sid), s);
			byte[] plain = new byte[34];
			System.arraycopy(sid, 0, plain, 0, 18);
			System.arraycopy(MessageDigest.getInstance("MD5").digest(sid), 0, plain, 18, 16);
			Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(AesTest.getKey()), "AES"),
					new IvParameterSpec(Base64.getDecoder().decode(AesTest.getIv())));
			body.put("SessionId", Base64.getEncoder().encodeToString(cipher.doFinal(plain)));
			return frame(0, "", body);
		}
		if (!path.equals("/sess/query") && !path.equals("/sess/guest-login") && !path.equals("/sess/logout")) {
			return null;
		}
		String sessionId = h.optString("SessionId");
		Session s = sessions.get(sessionId);
		if (s == null) {
			return frame(ERR_NO_SESSION, "no such session", null);
		}
		if (s.packageId != packageId || s.devId != devId
				|| !signature.equals(md5Hex(packageId + "+" + devId + "+" + sessionId + "+" + nonce))) {
			return frame(ERR_SIGNATURE, "bad signature", null);
		}
		if (s.expires.getTime() < System.currentTimeMillis()) {
			return frame(ERR_EXPIRED, "session expired", null);
		}
		if (path.equals("/sess/query")) {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			body.put("Authenticated", s.authenticated);
			body.put("AnonymousId", s.anonymousId);
			body.put("Created", f.format(s.created));
			body.put("Expires", f.format(s.expires));
			body.put("NickName", s.nickName);
			body.put("AvatarUri", "");
		} else if (path.equals("/sess/guest-login")) {
			s.authenticated = true;
			s.nickName = "guest" + s.anonymousId;
		} else {
			s.authenticated = false;
			s.nickName = "";
			body.put("token", Long.toHexString(mRandom.nextLong()));
		}
		return frame(0, "", body);
	}

	private static String frame(int errCode, String errMessage, JSONObject body) throws Exception {
		JSONObject header = new JSONObject();
		header.put("ErrCode", errCode);
		header.put("ErrMessage", errMessage);
		JSONObject node = new JSONObject();
		node.put("Header", header);
		node.put("Body", body == null ? new JSONObject() : body);
		return node.toString();
	}

	private static String md5Hex(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		PaymentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("payment server at " + server.url());
	}
}
