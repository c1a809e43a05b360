/** The start: does the host's part, playing one enchanting session through the mod in a server world and printing what happens. */
package example;

import com.welnerix.bricks_enchanting_menu.entity.menu.EnchantingMenuEntity;
import com.welnerix.bricks_enchanting_menu.entity.menu.EnchantingOption;
import com.welnerix.bricks_enchanting_menu.entity.menu.LapisSlot;

import eu.pb4.polymer.virtualentity.api.elements.TextDisplayElement;

import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

public class ExampleServer {
    static final class_2338 TABLE = new class_2338(0, 64, 0);

    public static void main(String[] args) throws Exception {
        FabricLoader.start();
        class_3218 world = withBookshelves();
        class_3222 player = new class_3222(world, "Steve");
        player.method_33574(new class_243(3.5, 65, 0.5));
        player.field_7520 = 30;
        world.method_8649(player);

        class_2680 table = class_2246.field_10485.method_9564();
        world.method_8501(TABLE, table);
        table.method_26204().method_9567(world, TABLE, table, player, new class_1799(class_1802.field_8529));
        EnchantingMenuEntity menu = all(world, EnchantingMenuEntity.class).get(0);
        System.out.println("Placed an enchanting table among 32 bookshelves: menu at " + menu.method_73189());
        table.method_55781(world, player, new class_3965(TABLE));
        System.out.println("Used the table: vanilla screens opened " + player.screensOpened + ", menus " + all(world, EnchantingMenuEntity.class).size());

        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8377));
        menu.method_5688(player, class_1268.field_5808);
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8759, 3));
        all(world, LapisSlot.class).get(0).method_5688(player, class_1268.field_5808);
        world.method_18765(() -> true);
        System.out.println("Put a diamond pickaxe and 3 lapis on the menu; offers:");
        printOffers(world);

        class_3218 reloaded = withBookshelves();
        reloaded.method_8501(TABLE, table);
        reloaded.method_8649(player);
        reloaded.loadEntities(world.saveEntities());
        reloaded.method_18765(() -> true);
        world = reloaded;
        menu = all(world, EnchantingMenuEntity.class).get(0);
        System.out.println("Saved and reloaded the world; offers after the first tick:");
        printOffers(world);

        EnchantingOption first = all(world, EnchantingOption.class).stream().filter(o -> o.method_73189().field_1350 < 1.5).findFirst().orElseThrow();
        first.method_5688(player, class_1268.field_5808);
        LapisSlot lapis = all(world, LapisSlot.class).get(0);
        System.out.println("Chose the first option: item " + menu.getStack() + ", lapis left " + lapis.getStack().method_7947()
                + ", levels left " + player.field_7520 + ", options left " + all(world, EnchantingOption.class).size());

        for (int i = 0; i < 10; i++) world.method_18765(() -> true);
        System.out.println("The menu turned toward the player in the east: lapis slot now at " + lapis.method_73189());

        menu.method_5698(player);
        System.out.println("Took the item back: player holds " + player.inventory + ", lapis slot still there: " + !lapis.method_31481());

        world.method_8501(TABLE, class_2246.field_10124.method_9564());
        System.out.println("Broke the table: menus left " + all(world, EnchantingMenuEntity.class).size() + ", lapis slots left " + all(world, LapisSlot.class).size()
                + ", dropped " + all(world, class_1542.class).stream().map(e -> e.method_6983().toString()).collect(Collectors.joining(", ")));
    }

    static class_3218 withBookshelves() {
        class_3218 world = new class_3218();
        for (class_2338 offset : class_2331.field_36535) {
            world.method_8501(TABLE.method_10069(offset.method_10263(), offset.method_10264(), offset.method_10260()), class_2246.field_10504.method_9564());
        }
        return world;
    }

    static <T extends class_1297> List<T> all(class_3218 world, Class<T> type) {
        return world.method_8390(type, new class_238(-10, 54, -10, 10, 74, 10), e -> true);
    }

    static void printOffers(class_3218 world) {
        for (EnchantingOption option : all(world, EnchantingOption.class)) {
            System.out.println("  " + option.holder.getElements().stream().filter(e -> e instanceof TextDisplayElement)
                    .map(e -> ((TextDisplayElement) e).getText().getString()).collect(Collectors.joining(" | ")));
        }
    }
}
