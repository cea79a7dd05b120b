/*
 * Answers the channel's button queries with Y/N strings: the rate button is always off, and the
 * more-game button follows WJUtils.isMoreGameAvailable.
 */
package come.libii.toponchannel;

import com.libii.jni.JNICNChannelHandler;

import wj.utils.WJUtils;

public class TopOnHandle extends JNICNChannelHandler {

	@Override
	public String enableRateButton() {
		return "N";
	}

	@Override
	public String enableMoreGameButton() {
		return WJUtils.isMoreGameAvailable() ? "Y" : "N";
	}
}
