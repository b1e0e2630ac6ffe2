// Stand-in for the installer's "Execute Custom Code" step: creates the named action, hands it the
// installer's variables and runs its install. Usage: CustomCodeRunner <action class> [NAME=value ...]
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;

import java.util.HashMap;

public class CustomCodeRunner {

	public static void main(String[] args) throws Exception {
		CustomCodeAction action = (CustomCodeAction)Class.forName(args[0]).newInstance();
		HashMap variables = new HashMap();
		for(int i = 1; i < args.length; i++){
			int eq = args[i].indexOf('=');
			variables.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		System.out.println(action.getInstallStatusMessage());
		action.install(new InstallerProxy(variables));
	}
}
