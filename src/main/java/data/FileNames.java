/*
 * Names the private file, json.txt, that the app's saved data goes to.
 */
package data;

public class FileNames {
	public static final String JSON_TXT = "json.txt";
}
