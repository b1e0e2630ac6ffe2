// Stand-in for the installer's API: the installer ships the real class; only what the actions call.
package com.zerog.ia.api.pub;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallerProxy {

	private static final Pattern VARIABLE = Pattern.compile("\\$(\\w+)\\$");

	private final Map variables;

	/**
	 * @param variables the installer's variables, by name without the '$' around it
	 */
	public InstallerProxy(Map variables){
		this.variables = variables;
	}

	/**
	 * Replaces each $NAME$ in the text with the value of installer variable NAME; one that is not
	 * set gives "".
	 */
	public String substitute(String text){
		StringBuffer sb = new StringBuffer();
		Matcher m = VARIABLE.matcher(text);
		while(m.find()){
			Object value = variables.get(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
