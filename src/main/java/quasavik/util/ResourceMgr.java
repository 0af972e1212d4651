package quasavik.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Lädt Ressourcen (Text-, Icon-, Properties-Dateien) über den ClassLoader.
 */
public class ResourceMgr {
	/**
	 * The instance is created when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static ResourceMgr instance = new ResourceMgr();

	private ClassLoader loader;
	
	private ResourceMgr() {
		// Resources are resolved against the class loader that loaded ResourceMgr. Paths are
		// therefore taken from that loader's root and are given without a leading slash.
		loader = this.getClass().getClassLoader();
	}
	
	/**
	 *  Rückgabe des ResourceMgr
	 */
	public static ResourceMgr getInstance() {
		return instance;
	}
	
	/**
	 * Liest die angegebene Textdatei über den ClassLoader des ResourceMgr aus.
	 *
	 *@param  path     Der Dateiname, ab dem Root des ClassLoaders.
	 *@return    Der Inhalt der Textdatei.
	 */
	public static String getTextFile (String path) throws FileNotFoundException, IOException {
		ResourceMgr mgr = ResourceMgr.getInstance();
		InputStream stream = mgr.getClassLoader().getResourceAsStream(path);
		// A missing resource gives a FileNotFoundException here, never a null result.
		if (stream != null) {
			return FileIO.inputStreamToString(stream);
		}
		else {
			throw new FileNotFoundException("Datei " + path + " existiert nicht.");
		}
	}

	/**
	 *  Liest die angegebene Icon-Datei über den ClassLoader des ResourceMgr aus.
	 *
	 *@param  path     Der Dateiname, ab dem Root des ClassLoaders.
	 *@return    Das Icon.
	 */
	public static Icon getIcon (String path) {
		ResourceMgr mgr = ResourceMgr.getInstance();
		ClassLoader classLoader = mgr.getClassLoader();
		// A null class loader stands for the bootstrap loader. In that case, or when there is no
		// such resource, no icon is built and null is returned.
		URL url = (classLoader != null) ? classLoader.getResource(path) : null;
		if (url != null) {
			return new ImageIcon(url);
		}
		return null;
	}

	/**
	 *  Liest die angegebene Properties-Datei über den ClassLoader des
	 *  ResourceMgr aus.
	 *
	 *@param  path     Der Dateiname, ab dem Root des ClassLoaders.
	 *@return    Die ausgelesenen Properties.
	 */
	public static Properties getProperties (String path) throws FileNotFoundException, IOException {
		Properties prop = new Properties();
		ResourceMgr mgr = ResourceMgr.getInstance();

		InputStream is = mgr.getClassLoader().getResourceAsStream(path);

		if (is != null) {
			prop.load(is);
			is.close();
		}
		else {
			throw new FileNotFoundException("Properties-Datei " + path + " existiert nicht.");
		}

		return prop;
	}


	private ClassLoader getClassLoader() {
		return loader;
	}


}
