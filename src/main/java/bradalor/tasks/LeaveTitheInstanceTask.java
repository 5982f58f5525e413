package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.bradalor.SquireTitheConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Leaving Tithe Instance", priority = Integer.MAX_VALUE, blocking = true)
public class LeaveTitheInstanceTask extends Task {
	private static int[] intConstants;
	private static final int POINTS_LIMIT;
	private final Client client;
	private final SquireTitheConfig config;
	private static String[] decryptedStrings;

	static {
		initIntConstants();
		initStrings();
		POINTS_LIMIT = intConstants[2];
	}

	// Strings are kept encoded and decoded once when the class loads
	private static void initStrings() {
		decryptedStrings = new String[intConstants[10]];
		decryptedStrings[intConstants[0]] = decryptDes("", "");
		decryptedStrings[intConstants[3]] = decryptDes("", "");
		decryptedStrings[intConstants[4]] = decryptDes("", "");
		decryptedStrings[intConstants[5]] = decryptWithDigestKey("", "");
		decryptedStrings[intConstants[6]] = decryptWithDigestKey("", "");
		decryptedStrings[intConstants[7]] = decodeXor("", "");
		decryptedStrings[intConstants[8]] = decryptDes("", "");
		decryptedStrings[intConstants[9]] = decodeXor("", "");
	}

	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = intConstants[0];
		while (isLessThan(i, length)) {
			char c = chars[i];
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			keyIndex++;
			i++;
			"".length();
			if (-" ".length() > 0) {
				return null;
			}
		}
		return String.valueOf(result);
	}

	private boolean interactWithNearestObject() {
		String[] targets = new String[intConstants[3]];
		targets[intConstants[0]] = decryptedStrings[intConstants[5]];
		TileObject target = TileObjects.getNearest(targets);
		if (isNull(target)) {
			return intConstants[0] != 0;
		}
		target.interact(decryptedStrings[intConstants[6]]);
		return intConstants[3] != 0;
	}

	private static void initIntConstants() {
		intConstants = new int[11];
		intConstants[0] = (0x41 ^ 0x5C) & ~(0xA5 ^ 0xB8);
		intConstants[1] = -(~0x521C & 0x7E5F) & (~0x4020 & 0x7F7F);
		intConstants[2] = ~0x3841 & 0x3BC5;
		intConstants[3] = " ".length();
		intConstants[4] = "  ".length();
		intConstants[5] = "   ".length();
		intConstants[6] = 0x88 ^ 0x8C;
		intConstants[7] = 0x58 ^ 0x3A ^ (0xF7 ^ 0x90);
		intConstants[8] = 8 ^ 0xE;
		intConstants[9] = 113 + 11 - 74 + 108 ^ 16 + 122 - 114 + 129;
		intConstants[10] = 0x56 ^ 0x5E;
	}

	private static boolean isPositive(int n) {
		return n > 0;
	}

	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}

	private static String decryptDes(String cipherText, String secret) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
			Cipher instance = Cipher.getInstance("DES");
			instance.init(intConstants[4], key);
			return new String(instance.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Inject
	public LeaveTitheInstanceTask(SquireTitheConfig config, Client client) {
		this.config = config;
		this.client = client;
	}

	@Override
	public boolean run() {
		if (!this.client.isInInstancedRegion()) {
			return intConstants[0] != 0;
		}
		Item fruit = Inventory.getFirst(item -> item.getName().endsWith(decryptedStrings[intConstants[9]]));
		if (isLessThan(Vars.getBit(intConstants[1]), POINTS_LIMIT) && !this.config.fruit().matches(fruit)) {
			return intConstants[0] != 0;
		}
		if (Inventory.contains(item -> item.getName().toLowerCase().contains(decryptedStrings[intConstants[8]]))) {
			List<Item> matchingItems = Inventory.getAll(item -> item.getName().contains(decryptedStrings[intConstants[7]]));
			if (isPositive(matchingItems.size())) {
				Iterator<Item> iterator = matchingItems.iterator();
				while (iterator.hasNext()) {
					Item matchingItem = iterator.next();
					matchingItem.interact(decryptedStrings[intConstants[0]]);
					"".length();
					if ("   ".length() == 0) {
						return ((0x50 ^ 0x7C ^ (0xBF ^ 0xA7)) & (95 + 94 - 132 + 185 ^ 64 + 36 - -19 + 79 ^ -" ".length()) & 1) != 0;
					}
				}
				return intConstants[3] != 0;
			}
			String[] targets = new String[intConstants[3]];
			targets[intConstants[0]] = decryptedStrings[intConstants[3]];
			TileObject target = TileObjects.getNearest(targets);
			if (isNull(target)) {
				return intConstants[0] != 0;
			}
			target.interact(decryptedStrings[intConstants[4]]);
			return intConstants[3] != 0;
		}
		return interactWithNearestObject();
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static String decryptWithDigestKey(String cipherText, String key) {
		try {
			SecretKeySpec secret = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[4], secret);
			return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}
}
