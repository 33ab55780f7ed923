/*
 * Keeps one string per file name in the app's private storage as UTF-8. Each save replaces the
 * file, and each read returns its whole content. Failures are logged instead of thrown.
 */
package data;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;
import android.util.Log;

public class DataHolder {
	private Context context;
	private String fileName;
	public DataHolder(Context _context, String _fileName) {
		context = _context;
		fileName = _fileName;
	}

	public void saveDataInFile(String data) {
		// MODE_PRIVATE truncates instead of appending, so every save overwrites the previous
		// content.
		try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			out.write(data.getBytes("UTF-8"));
		} catch (IOException e) {
			Log.e("DataHolder", "Cannot write " + fileName, e);
		}
	}

	public String getDataFromFile() {
		try (InputStream in = context.openFileInput(fileName)) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads 4096-byte chunks until read returns -1, copying only the n bytes filled each
			// pass because the last chunk is usually short.
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} catch (FileNotFoundException e) {
			// Nothing has been saved yet.
			return "";
		} catch (IOException e) {
			Log.e("DataHolder", "Cannot read " + fileName, e);
			// A failed read returns the same empty string as a missing file, so callers can't tell
			// the two apart.
			return "";
		}
	}
}
