// Stand-in for the fund company's trading server: commands of the More pages (not app code).
package stubs.fundserver;

/**
 * 6/716 user feedback (SerUserFeedbackCoder): feedbackmsg (unicode), mobile, identitytype,
 * identityno -&gt; message. The feedback is kept in State.feedbacks.
 */
public class MoreCommands implements CommandGroup {

	@Override
	public void register(FundServer server) {
		server.register(6, 716, this::feedback);
	}

	private void feedback(Request req, Wire.Writer out, State state) throws Refusal {
		State.Feedback f = new State.Feedback();
		f.message = req.in.getUnicodeString();
		f.mobile = req.in.getString();
		f.certificateType = req.in.getString();
		f.certificateNo = req.in.getString();
		if (f.message.trim().isEmpty()) {
			throw new Refusal("反馈内容不能为空");
		}
		f.date = state.today();
		f.time = state.now();
		state.feedbacks.add(f);
		out.addString("反馈已收到（第" + state.feedbacks.size() + "条），感谢您的支持");
	}
}
