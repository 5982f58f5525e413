/*
 * Runs one watering step as a blocking task, as its TaskDesc marks it. run first checks the
 * inventory for either a SECONDARY_PADDING[2] item or an item id in a fixed range, then asks farm
 * for an object by the string in PADDING[0], interacts with it using PADDING[1], and sleeps
 * briefly only when already adjacent. It returns false when there is nothing to use or no target,
 * and true after interacting. Both static tables are filled once by the static block, integers
 * first, because the string table is sized and indexed from the integer table.
 */
package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
		name = "Watering Plant",
		priority = 20,
		blocking = true
)
public class WateringPlantTask extends TitheTask {
   private static String[] PADDING;
   private static int[] SECONDARY_PADDING;

   @Inject
   protected WateringPlantTask(final BradaLorController farmState) {
      super(farmState);
   }

   @Override
   public boolean run() {
      // can is used only in the null check below; the interaction itself does not pass it.
      Item can = Inventory.getFirst(SECONDARY_PADDING[2]);
      // Nothing to water with: no item in the id range above SECONDARY_PADDING[4] up to SECONDARY_PADDING[5] and no SECONDARY_PADDING[2] item
      if (!Inventory.contains(item -> isGreaterThan(item.getId(), SECONDARY_PADDING[4]) && isLessOrEqual(item.getId(), SECONDARY_PADDING[5])) && isNull(can)) {
         return false;
      } else {
         // SECONDARY_PADDING[1] is 0, so this looks up an object by the action string PADDING[0].
         TileObject wateringPlant = farm.findByAction(PADDING[SECONDARY_PADDING[1]]);
         if (isNull(wateringPlant)) {
            return false;
         } else {
            // SECONDARY_PADDING[0] is 1, so the interaction uses the second string, PADDING[1].
            wateringPlant.interact(PADDING[SECONDARY_PADDING[0]]);
            // The cast requires the found object to be a GameObject; any other TileObject would
            // throw ClassCastException here.
            if (((GameObject) wateringPlant).getWorldArea().isInMeleeDistance(Players.getLocal().getWorldArea())) {
               // This pause happens only when the object's area is within melee distance of the
               // local player; otherwise run returns at once.
               sleep(SECONDARY_PADDING[3]);
            }

            return true;
         }
      }
   }

   private static boolean isGreaterThan(final int a, final int b) {
      return a > b;
   }

   private static boolean isLessOrEqual(final int a, final int b) {
      return a <= b;
   }

   private static boolean isNull(final Object object) {
      return object == null;
   }

   private static String decryptCipher(final String cipherText, final String key) {
      try {
         // The key's digest is used directly as the raw key bytes, and the algorithm names are
         // given as written.
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // SECONDARY_PADDING[3] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(SECONDARY_PADDING[3], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure prints the trace and returns null, which leaves that PADDING slot null.
         e.printStackTrace();
         return null;
      }
   }

   private static void initStrings() {
      PADDING = new String[SECONDARY_PADDING[3]];
      PADDING[SECONDARY_PADDING[1]] = decryptCipher("", "");
      PADDING[SECONDARY_PADDING[0]] = decryptCipher("", "");
   }

   private static void initConstants() {
      // Slots 0 and 1 index PADDING, slot 2 is an item id, and slot 3 serves as the sleep
      // argument, PADDING's length and the cipher mode. Slots 4 and 5 bound the id range as
      // exclusive and inclusive, so 5331 fails the check while 5332 through 5340 pass.
      SECONDARY_PADDING = new int[6];
      SECONDARY_PADDING[0] = 1;
      SECONDARY_PADDING[1] = 0;
      SECONDARY_PADDING[2] = 13353;
      SECONDARY_PADDING[3] = 2;
      SECONDARY_PADDING[4] = 5331;
      SECONDARY_PADDING[5] = 5340;
   }

   static {
      // initConstants must run first, since initStrings sizes and indexes PADDING from
      // SECONDARY_PADDING.
      initConstants();
      initStrings();
   }
}
