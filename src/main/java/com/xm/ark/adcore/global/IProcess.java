/*
 * Holds a shared set of package names to ignore, filled by three decoded add calls when the
 * interface loads.
 */
package com.xm.ark.adcore.global;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public interface IProcess {
	public static final Set<String> ignoredPackages = new HashSet<String>() {{
		add(StringDecoder.decode(""));
		add(StringDecoder.decode(""));
		add(StringDecoder.decode(""));
	}
	};
}
