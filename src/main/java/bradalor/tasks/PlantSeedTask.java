package bradalor.tasks;

import com.google.inject.Inject;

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

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Planting Seed", priority = 10, blocking = true)
public class PlantSeedTask extends TitheTask {
	private final SquireTitheConfig config;
	private static String[] decryptedStrings;
	private static int[] intConstants;

	static {
		initIntConstants();
		initStrings();
	}

	// Strings are kept encoded and decoded once when the class loads
	private static void initStrings() {
		decryptedStrings = new String[intConstants[5]];
		decryptedStrings[intConstants[0]] = decryptWithDigestKey("", "");
		decryptedStrings[intConstants[3]] = decryptDes("", "");
		decryptedStrings[intConstants[4]] = decryptWithDigestKey("", "");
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

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isNotEqual(int n, int n2) {
		return n != n2;
	}

	private static boolean isNotPositive(int n) {
		return n <= 0;
	}

	private static String decryptDes(String cipherText, String secret) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
			Cipher instance = Cipher.getInstance("DES");
			instance.init(intConstants[4], key);
			return new String(instance.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Inject
	protected PlantSeedTask(BradaLorController farm, SquireTitheConfig config) {
		super(farm);
		this.config = config;
	}

	public boolean run() {
		Item seed = Inventory.getFirst(item -> item.getName().endsWith(decryptedStrings[intConstants[4]]));
		if (isNull(seed)) {
			return intConstants[0] != 0;
		}
		if (isLessThan(seed.getQuantity(), this.farm.countEmptyPatches())) {
			return intConstants[0] != 0;
		}
		if (isLessThan(this.farm.getWaterCharges(), intConstants[1] * this.farm.countEmptyPatches())) {
			return intConstants[0] != 0;
		}
		if (isNotPositive(this.farm.getNextIndex()) && isNotEqual(Movement.getRunEnergy(), intConstants[2]) && this.config.waitForEnergy()) {
			return intConstants[0] != 0;
		}
		List<Item> matchingItems = Inventory.getAll(item -> item.getName().contains(decryptedStrings[intConstants[3]]));
		if (isPositive(matchingItems.size())) {
			Iterator<Item> iterator = matchingItems.iterator();
			while (iterator.hasNext()) {
				Item matchingItem = iterator.next();
				matchingItem.interact(decryptedStrings[intConstants[0]]);
				"".length();
				if ((" ".length() & (" ".length() ^ -" ".length())) != 0) {
					return ((0x3F ^ 0x14 ^ (0x4F ^ 0x68)) & (0xC7 ^ 0x92 ^ (0x2F ^ 0x76) ^ -" ".length()) & 1) != 0;
				}
			}
			return intConstants[3] != 0;
		}
		TileObject patch = this.farm.findNearest(object -> {
			int n;
			if (isSameReference(PatchState.fromObjectId(object.getId()), PatchState.EMPTY)) {
				n = intConstants[3];
				"".length();
				if ("  ".length() == 0) {
					return ((0x32 ^ 0x71) & ~(0xF4 ^ 0xB7) & 1) != 0;
				}
			} else {
				n = intConstants[0];
			}
			return (n & 1) != 0;
		});
		if (isNull(patch)) {
			return intConstants[0] != 0;
		}
		seed.useOn(patch);
		return intConstants[3] != 0;
	}

	private static boolean isPositive(int n) {
		return n > 0;
	}

	private static void initIntConstants() {
		intConstants = new int[7];
		intConstants[0] = (0x64 ^ 0x4F ^ (0xC4 ^ 0x8F)) & (0x42 ^ 0x6F ^ (0xD6 ^ 0x9B) ^ -" ".length());
		intConstants[1] = 3 ^ 7;
		intConstants[2] = 202 + 10 - 22 + 45 ^ 132 + 46 - 156 + 121;
		intConstants[3] = " ".length();
		intConstants[4] = "  ".length();
		intConstants[5] = "   ".length();
		intConstants[6] = 0x57 ^ 0x5F;
	}

	private static boolean isSameReference(Object object, Object object2) {
		return object == object2;
	}

	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}
}
