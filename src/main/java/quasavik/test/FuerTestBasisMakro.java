/*
 * BasisMakro subclass whose debug, info, warn and error methods each forward the text to the Log4j
 * logger named after FuerTestBasisMakro at the matching level. Log4j returns the same logger for
 * the same name, so looking it up on every call is harmless.
 */
package quasavik.test;

import quasavik.sas.BasisMakro;

import org.apache.log4j.Logger;

public class FuerTestBasisMakro extends BasisMakro  {
	
	public void debug(String text) {
		Logger log = Logger.getLogger(FuerTestBasisMakro.class);
		log.debug(text);		
	}

	public void info(String text) {
		Logger log = Logger.getLogger(FuerTestBasisMakro.class);
		log.info(text);		
	}

	public void warn(String text) {
		Logger log = Logger.getLogger(FuerTestBasisMakro.class);
		log.warn(text);		
	}

	public void error(String text) {
		Logger log = Logger.getLogger(FuerTestBasisMakro.class);
		log.error(text);		
	}

}
