package come.libii;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import wj.utils.WJUtils;

/**
 * The start (not run as a test): runs the app under Robolectric up to the game activity, then
 * plays the game's side from standard input, a line each: "ID PARAM" sends message ID,
 * "? ID PARAM" prints the answer to query ID, "wait SECONDS" lets time pass. The app's log,
 * call_cpp_back among it, goes to standard output.
 */
public class Launcher extends GameTest {

    public static void main(String[] args) {
        System.setProperty("robolectric.logging", "stdout");
        Result result = new JUnitCore().run(Request.method(Launcher.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            if (words[0].equals("wait")) {
                idle((long) (Double.parseDouble(rest) * 1000));
            } else if (words[0].equals("?")) {
                String[] query = rest.split(" ", 2);
                String answer = WJUtils.getStringValue(Integer.parseInt(query[0]), query.length > 1 ? query[1] : "");
                System.out.println("? " + query[0] + " = " + answer);
            } else if (!words[0].isEmpty()) {
                send(Integer.parseInt(words[0]), rest);
            }
        }
    }
}
