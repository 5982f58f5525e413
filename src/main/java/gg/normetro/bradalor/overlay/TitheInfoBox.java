/*
 * Draws a bottom-left overlay panel with run statistics. Each render adds a title and rows for
 * elapsed time, a fixed pair of labels, the current task, items collected, the hourly rate, the
 * controller's next index, the water charges, and a status picked by comparing the charges with
 * four per empty patch. It draws nothing while the plugin's paint is disabled. All labels come
 * from STRINGS, which the static block fills once through three decoding routines. INT_ARRAY must
 * be filled first, since it supplies the indexes, the array sizes and the cipher parameters.
 */
package gg.normetro.bradalor.overlay;

import com.google.inject.Inject;

import bradalor.tasks.BradaLorController;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.bradalor.SquireBradaLor;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class TitheInfoBox extends OverlayPanel
{
   /**
    * Holds twelve labels, indexes 0 to 11, each set once by initStrings; a slot whose decoding
    * failed holds null.
    */
   private static String[] STRINGS;
   private static int[] INT_ARRAY;

   private final TaskManager taskManager;

   private final SquireBradaLor farm;
   private final BradaLorController farmState;

   @Inject
   private TitheInfoBox(final SquireBradaLor plugin, final BradaLorController farmState)
   {
      this.farm = plugin;
      // The task manager is taken from the plugin once, at construction, and is queried for the
      // current task on every render.
      this.taskManager = plugin.getManager();
      this.farmState = farmState;
      setPosition(OverlayPosition.BOTTOM_LEFT);
   }

   @Override
   public Dimension render(Graphics2D graphics)
   {
      if (farm.isPaintDisabled())
      {
         // Returning null tells the overlay system there is nothing to draw, and no rows are
         // added.
         return null;
      }

      Duration duration = Duration.between(farm.getStarted(), Instant.now());

      // INT_ARRAY[k] equals k for k from 0 to 11, so STRINGS[INT_ARRAY[k]] is simply STRINGS[k].
      panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(STRINGS[INT_ARRAY[0]]).build());
      panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[INT_ARRAY[1]]).right(Time.format(duration)).build());
      panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[INT_ARRAY[2]]).right(STRINGS[INT_ARRAY[3]]).build());
      panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[INT_ARRAY[4]]).right(taskManager.getCurrentTask()).build());
      panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[INT_ARRAY[5]]).right(String.valueOf(farm.getItemsCollected())).build());
      panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[INT_ARRAY[6]]).right(String.valueOf(getHourlyRate(farm.getItemsCollected()))).build());
      panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[INT_ARRAY[7]]).right(String.valueOf(farmState.getNextIndex())).build());
      panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[INT_ARRAY[8]]).right(String.valueOf(farmState.getWaterCharges())).build());
      // The threshold is four charges per empty patch, so with 3 empty patches it is 12: at 10
      // charges the row shows STRINGS[10], and at 12 it shows STRINGS[11].
      panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[INT_ARRAY[9]]).right(
              isLessThan(farmState.getWaterCharges(), INT_ARRAY[4] * farmState.countEmptyPatches()) ? STRINGS[INT_ARRAY[10]] : STRINGS[INT_ARRAY[11]]).build());


      // The width is 258 + 20 = 278 and the height passed is INT_ARRAY[0], which is 0.
      panelComponent.setPreferredSize(new Dimension(INT_ARRAY[12] + INT_ARRAY[13], INT_ARRAY[0]));

      return super.render(graphics);
   }

   private static boolean isLessThan(final int a, final int b)
   {
      return a < b;
   }

   // Extrapolates the amount gained so far to one hour of run time
   public long getHourlyRate(final int gained)
   {
      Duration duration = Duration.between(farm.getStarted(), Instant.now());
      if (!duration.isZero())
      {
         // For example, 90 items over 30 minutes (1,800,000 ms) gives 90 * 3,600,000 / 1,800,000 =
         // 180. The result is cast to int and then widened to long on return.
         return (int) ((double) gained * Duration.ofHours(1).toMillis() / duration.toMillis());
      }
      // A zero duration returns 0 rather than dividing by zero milliseconds.
      return 0L;
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String decodeXor(final String cipherText, final String key)
   {
      String xorBase = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder buffer = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // Key characters are used cyclically from index 0; with a 3-character key, input characters
      // 0, 1, 2 and 3 use key characters 0, 1, 2 and 0.
      int keyIndex = INT_ARRAY[0];
      for (char c : xorBase.toCharArray())
      {
         buffer.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
      }
      return String.valueOf(buffer);
   }

   private static String decryptCipher(final String cipherText, final String key)
   {
      try
      {
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // INT_ARRAY[2] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(INT_ARRAY[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception e)
      {
         // On any failure the trace is printed and null is returned, so that label slot stays
         // null.
         e.printStackTrace();
         return null;
      }
   }

   private static void initInts()
   {
      // Slots 0 to 11 hold their own index and serve as indexes into STRINGS. Slot 14 sizes
      // STRINGS, and slots 12 and 13 add up to the panel width. Other slots are also reused: slot
      // 2 as the cipher mode, slot 4 as the per-patch multiplier, and slot 8 as the DES key
      // length.
      INT_ARRAY = new int[15];
      INT_ARRAY[0] = 0;
      INT_ARRAY[1] = 1;
      INT_ARRAY[2] = 2;
      INT_ARRAY[3] = 3;
      INT_ARRAY[4] = 4;
      INT_ARRAY[5] = 5;
      INT_ARRAY[6] = 6;
      INT_ARRAY[7] = 7;
      INT_ARRAY[8] = 8;
      INT_ARRAY[9] = 9;
      INT_ARRAY[10] = 10;
      INT_ARRAY[11] = 11;
      INT_ARRAY[12] = 258;
      INT_ARRAY[13] = 20;
      INT_ARRAY[14] = 12;
   }

   private static void initStrings()
   {
      STRINGS = new String[INT_ARRAY[14]];
      STRINGS[INT_ARRAY[0]] = decryptCipher("", "");
      STRINGS[INT_ARRAY[1]] = decodeXor("", "");
      STRINGS[INT_ARRAY[2]] = decryptCipher("", "");
      STRINGS[INT_ARRAY[3]] = decodeXor("", "");
      STRINGS[INT_ARRAY[4]] = decryptDes("", "");
      STRINGS[INT_ARRAY[5]] = decryptDes("", "");
      STRINGS[INT_ARRAY[6]] = decodeXor("", "");
      STRINGS[INT_ARRAY[7]] = decodeXor("", "");
      STRINGS[INT_ARRAY[8]] = decryptCipher("", "");
      STRINGS[INT_ARRAY[9]] = decodeXor("", "");
      STRINGS[INT_ARRAY[10]] = decryptCipher("", "");
      STRINGS[INT_ARRAY[11]] = decryptDes("", "");
   }

   private static String decryptDes(final String cipherText, final String key)
   {
      try
      {
         // Arrays.copyOf cuts the digest to INT_ARRAY[8], which is 8 bytes, the key length DES
         // takes.
         SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), INT_ARRAY[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(INT_ARRAY[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   static
   {
      // initInts must run before initStrings, because STRINGS is sized and indexed from INT_ARRAY
      // and the decoders read it.
      initInts();
      initStrings();
   }
}
