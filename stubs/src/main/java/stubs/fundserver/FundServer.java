// Stand-in for the fund company's trading server, for running and testing the app locally (not app code).
package stubs.fundserver;

import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * HTTP server on 127.0.0.1 speaking the app's protocol: each POST body is one request frame
 * <pre>short main | short sub | int cmdVersion | byte flags | string msgFlag | buffer body</pre>
 * answered by one reply frame
 * <pre>short main | short sub | int cmdServerVersion | int ret | unicode serverMsg | buffer body</pre>
 * (ret 0 = success with a body; ret &gt; 0 = refused, serverMsg says why). GET /pics/{name}
 * serves the home-page pictures of the seed, drawn as small PNGs, and a small page for each; GET
 * of the seed's updatePath serves a placeholder update package.
 * <p>Commands are dispatched by (main, sub) to the handlers the GROUPS register.
 */
public class FundServer {
	public static final int DEFAULT_PORT = 18930;
	public static final String DEFAULT_SEED = "stubs/data/fundserver.json";

	/** Command groups; add a new group here. */
	static final CommandGroup[] GROUPS = {
		new SystemCommands(),
		new AccountCommands(),
		new HomeCommands(),
		new FundCommands(),
		new MoneyCommands(),
		new CardCommands(),
		new TradeCommands(),
		new OpenAccountCommands(),
		new QueryCommands(),
		new MoreCommands(),
		new PlanCommands(),
	};

	private final int port;
	private final State state;
	private final Map<Integer, Command> commands = new HashMap<>();
	private HttpServer http;
	private ExecutorService workers;

	public FundServer(int port, Path seed) throws IOException {
		this.port = port;
		this.state = State.load(seed);
		for (CommandGroup g : GROUPS) {
			g.register(this);
		}
	}

	/** Port from -Dfundserver.port (default 18930), seed from the working directory. */
	public FundServer() throws IOException {
		this(Integer.getInteger("fundserver.port", DEFAULT_PORT), Paths.get(DEFAULT_SEED));
	}

	/** Adds or replaces the handler of (main, sub). */
	public void register(int main, int sub, Command command) {
		commands.put(key(main, sub), command);
	}

	public State getState() {
		return state;
	}

	/** The bound port (the real one when constructed with port 0). */
	public int getPort() {
		return http.getAddress().getPort();
	}

	public synchronized void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		HttpContext[] contexts = {
			http.createContext("/", this::serveFrame),
			http.createContext("/pics/", this::servePicture),
			http.createContext("/rtzx/homeServlet", new FundInfoPage(state)::serve),
			http.createContext("/unionpay/", new UnionPayService(state)::serve),
			http.createContext(state.config.updatePath, this::serveUpdate),
		};
		for (HttpContext context : contexts) {
			context.getFilters().add(CLOSE_AFTER_REPLY);
		}
		workers = Executors.newFixedThreadPool(4);
		http.setExecutor(workers);
		http.start();
	}

	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			workers.shutdownNow();
			http = null;
		}
	}

	/**
	 * One exchange per connection: a client then keeps no idle connection that a stopped or
	 * restarted server would reset.
	 */
	private static final Filter CLOSE_AFTER_REPLY = new Filter() {
		@Override
		public void doFilter(HttpExchange ex, Chain chain) throws IOException {
			ex.getResponseHeaders().set("Connection", "close");
			chain.doFilter(ex);
		}

		@Override
		public String description() {
			return "Connection: close";
		}
	};

	private static int key(int main, int sub) {
		return (main << 16) | (sub & 0xffff);
	}

	private void serveFrame(HttpExchange ex) throws IOException {
		try {
			if (!"POST".equals(ex.getRequestMethod())) {
				ex.sendResponseHeaders(405, -1);
				return;
			}
			Request req;
			try {
				Wire.Reader in = new Wire.Reader(readAll(ex.getRequestBody()));
				short main = in.getShort();
				short sub = in.getShort();
				int version = in.getInt();
				byte flags = in.getByte();
				String msgFlag = in.getString();
				req = new Request(main, sub, version, flags, msgFlag, new Wire.Reader(in.getBuffer()), ex.getRequestHeaders().getFirst("Host"));
			} catch (Refusal e) {
				ex.sendResponseHeaders(400, -1);
				return;
			}
			Wire.Writer body = new Wire.Writer();
			int ret = 0;
			String message = "";
			Command command = commands.get(key(req.main, req.sub));
			if (command == null) {
				ret = 1;
				message = String.format("不支持的功能号%d-%d", req.main, req.sub);
			} else {
				try {
					synchronized (state) {
						command.handle(req, body, state);
					}
				} catch (Refusal e) {
					ret = e.code;
					message = e.getMessage();
				}
			}
			Wire.Writer frame = new Wire.Writer()
					.addShort(req.main).addShort(req.sub).addInt(req.replyVersion).addInt(ret)
					.addUnicode(message).addBuffer(ret > 0 ? null : body.getData());
			send(ex, "application/octet-stream", frame.getData());
		} finally {
			ex.close();
		}
	}

	private void servePicture(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring("/pics/".length());
			State.Picture pic = null;
			State.Picture page = null;
			synchronized (state) {
				for (State.Picture p : state.config.pictures) {
					if (p.name.equals(name)) {
						pic = p;
					} else if (pageOf(p).equals(name)) {
						page = p;
					}
				}
			}
			if (pic != null) {
				send(ex, "image/png", draw(pic));
			} else if (page != null) {
				send(ex, "text/html; charset=utf-8", ("<html><body><h3>" + page.title + "</h3><img src=\"" + page.name
						+ "\" width=\"100%\"></body></html>").getBytes(StandardCharsets.UTF_8));
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} finally {
			ex.close();
		}
	}

	/** The name of a picture's banner page, beside it under /pics/. */
	static String pageOf(State.Picture pic) {
		return pic.name.replaceFirst("\\.\\w+$", "") + ".html";
	}

	/** The update package: a placeholder naming the offered version (it is never installed here). */
	private void serveUpdate(HttpExchange ex) throws IOException {
		try {
			String version;
			synchronized (state) {
				version = state.config.lastVersion;
			}
			send(ex, "application/vnd.android.package-archive", ("placeholder update package " + version).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** A 640x240 banner: a gradient from the picture's colour to white. */
	private static byte[] draw(State.Picture pic) throws IOException {
		BufferedImage img = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		Color c = Color.decode(pic.color);
		g.setPaint(new GradientPaint(0, 0, c, 640, 240, Color.WHITE));
		g.fillRect(0, 0, 640, 240);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		return in.readAllBytes();
	}

	/** Runs on its own: [seed file]; port from -Dfundserver.port. */
	public static void main(String[] args) throws IOException {
		Path seed = Paths.get(args.length > 0 ? args[0] : DEFAULT_SEED);
		FundServer server = new FundServer(Integer.getInteger("fundserver.port", DEFAULT_PORT), seed);
		server.start();
		System.out.println("fund server stand-in on http://127.0.0.1:" + server.getPort() + "/ seeded from " + seed);
	}
}
