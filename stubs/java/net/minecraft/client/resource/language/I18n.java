// Stand-in for Minecraft: I18n, English translations from assets/<namespace>/lang/en_us.json, the namespace being
// the key's second part (key.useyourarm.arm_mode, category.useyourarm).
package net.minecraft.client.resource.language;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class I18n {
	private I18n() {}

	/**
	 * Takes no format arguments and fails on a key without a dot, unlike Minecraft's.
	 */
	public static String translate(String key) {
		String[] parts = key.split("\\.");
		try (InputStream in = I18n.class.getResourceAsStream("/assets/" + parts[1] + "/lang/en_us.json")) {
			JsonObject lang = in == null ? new JsonObject() : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			return lang.has(key) ? lang.get(key).getAsString() : key;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
