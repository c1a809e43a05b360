/*
 * An enchanting table built from entities. This slot entity holds the item to enchant at inventory
 * index 0, and it spawns a lapis slot entity (sharing the same two-slot inventory at index 1) and
 * one floating option entity per offer. onContentChanged computes the offers from the stored seed
 * and nearby bookshelves using the game's enchanting helpers, and updateEnchantmentSelection
 * spawns, updates or removes the option entities to match. Clicking an option runs onButtonClick,
 * which charges lapis and levels, applies the enchantments that were previewed, and takes a new
 * seed. Child entities are tracked both by live reference and by UUID so they can be found again
 * after loading, and on the server the whole group turns to face the nearby player each tick.
 */
package com.welnerix.bricks_enchanting_menu.entity.menu;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.welnerix.bricks_enchanting_menu.init.Entities;
import com.welnerix.bricks_menu_lib.menu.MenuEntityFunctions;
import com.welnerix.bricks_menu_lib.menu.slot.Slot;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_2359;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5455;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7924;
import net.minecraft.class_8113;
import net.minecraft.class_9636;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3d;

public class EnchantingMenuEntity extends Slot {
    /**
     * Shared by offer computation and generateEnchantments; both reseed it before use, so results
     * depend on the seed and slot, not on earlier calls.
     */
    protected final class_5819 random = class_5819.method_43047();
    protected static final String SEED_KEY = "seed";
    /**
     * Read from saved data with default 3; Setup resizes every per-offer array to it, and loading
     * resizes the option arrays to it.
     */
    protected int enchant_option_count = 3;
    protected static final String ENCH_OPTIONS_KEY = "ench_option_count";
    protected static final String ENCH_POWER_KEY = "ench_powers";
    protected static final String ENCH_ID_KEY = "ench_ids";
    protected static final String ENCH_LEVEL_KEY = "ench_levels";
    protected static final String LAPIS_UUID_KEY = "lapis_uuid";
    protected static final String ENCH_UUID_KEY = "ench_uuids";
    protected static final String CURRENT_ROT_KEY = "current_y_rotation";
    protected static final String INVENTORY_KEY = "inventory";

    protected float current_y_rotation = 0;
    /**
     * Per-offer state at matching indexes: required level (0 means no offer), raw registry id of
     * the shown enchantment (-1 means none) and its level.
     */
    protected int[] enchantmentPower = new int[3];
    protected int[] enchantmentId = new int[3];
    protected int[] enchantmentLevel = new int[3];

    //seed
    protected int seed = 0;

    //lapis
    protected UUID lapis_uuid = null;
    /**
     * The UUID lets getLapis and removal find the lapis slot when the live reference is not set,
     * such as after loading.
     */
    @Nullable protected LapisSlot lapisEntity = null;

    //ench
    protected UUID[] ench_uuid = new UUID[3];
    /**
     * Option entities by slot, with their UUIDs kept alongside for the same lookup after loading.
     */
    protected EnchantingOption[] ench = new EnchantingOption[3];

    protected final float scale = 0.5f;
    /**
     * Work queued while loading saved data; tick runs it once on the server and then clears it.
     */
    protected final List<Runnable> needInteractions = new ArrayList<>();
    protected int ticks = 0;

    public EnchantingMenuEntity(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
        // Slot 0 of this two-slot inventory holds the item to enchant; the lapis slot entity is
        // given the same inventory with index 1.
        inventory = new SimpleSaveInventory(2, world);
        index = 0;
    }

    @Override
    public boolean method_5698(class_1297 attacker) {
        // When the parent handled the attack, offers are recomputed; if both the item and the
        // lapis are then empty, the lapis slot entity is discarded and the user cleared, so the
        // next interaction starts a new session.
        boolean prev = super.method_5698(attacker);
        if (prev) {
            onContentChanged();
            // getLapis resolves lapisEntity from lapis_uuid when only the UUID is known, so the
            // reference is set by the time it is discarded.
            if (getStack().method_7960() && (lapis_uuid != null || lapisEntity != null) && getLapis().method_7960()) {
                lapisEntity.method_31472();
                lapis_uuid = null;
                lapisEntity = null;
                user = null;
            }
        }
        return prev;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1269 prev = super.method_5688(player, hand);
        // Only a successful parent interaction that leaves an item in slot 0 starts a session; the
        // user is recorded before Setup so a lapis slot spawned there is created with that user.
        if (prev == class_1269.field_5812 && !getStack().method_7960()) {
            LOGGER.info("Setting up Enchanting Menu");
            user = player.method_5667();
            Setup(player);
            onContentChanged();
        }
        return prev;
    }

    protected void Setup(class_1657 player) {
        // Resets every per-offer array to enchant_option_count entries that hold no offer.
        enchantmentPower = new int[enchant_option_count];
        enchantmentId = new int[enchant_option_count];
        enchantmentLevel = new int[enchant_option_count];

        ench_uuid = new UUID[enchant_option_count];
        ench = new EnchantingOption[enchant_option_count];
        for (int i = 0; i < enchant_option_count; i++) {
            enchantmentPower[i] = 0;
            enchantmentId[i] = -1;
            enchantmentLevel[i] = -1;

            ench_uuid[i] = null;
            ench[i] = null;
        }

        // Called for its side effect: it finds the lapis slot entity, or spawns one if none is
        // known.
        getLapis();

        // Later purchases take the player's new seed, so offers change after each enchant.
        seed = player.method_7278();
    }

    protected void onContentChanged() {
        class_1799 itemStack = getStack();
        // Offers exist only for a non-empty item that can be enchanted; otherwise every offer is
        // cleared and its option entity removed.
        if (!itemStack.method_7960() && itemStack.method_7923()) {
            class_1937 world = this.method_73183();
            // summonMenu places this entity one block above the block it stands for, so
            // bookshelves are counted around the block below.
            class_2338 pos = this.method_24515().method_10069(0, -1, 0);
            class_2359<class_6880<class_1887>> indexedIterable = world.method_30349().method_30530(class_7924.field_41265).method_40295();
            int bookshelfCount = 0;
            // Counts each bookshelf offset that the game's enchanting table check accepts from
            // that position.
            for(class_2338 offset : class_2331.field_36535) {
                if (class_2331.method_40445(world, pos, offset)) {
                    bookshelfCount++;
                }
            }
            // Seeding with the stored seed makes the required levels repeatable for the same item
            // and bookshelf count.
            this.random.method_43052(this.seed);
            int j;

            for(j = 0; j < this.enchant_option_count; ++j) {
                this.enchantmentPower[j] = class_1890.method_8227(this.random, j, bookshelfCount, itemStack);
                this.enchantmentId[j] = -1;
                this.enchantmentLevel[j] = -1;
                // An offer's required level must be at least its 1-based position: a third offer
                // (j = 2) that rolled a power of 2 is dropped to 0 and shows nothing.
                if (this.enchantmentPower[j] < j + 1) {
                    this.enchantmentPower[j] = 0;
                }
            }

            for(j = 0; j < this.enchant_option_count; ++j) {
                if (this.enchantmentPower[j] > 0) {
                    // generateEnchantments reseeds with seed + j, so the entry picked here comes
                    // from the same list that a click later recomputes.
                    List<class_1889> list = this.generateEnchantments(world.method_30349(), itemStack, j, this.enchantmentPower[j]);
                    if (list != null && !list.isEmpty()) {
                        class_1889 enchantmentLevelEntry = list.get(this.random.method_43048(list.size()));
                        // Stored as a raw registry index so it fits in an int array and can be
                        // saved; updateEnchantmentSelection turns it back into the enchantment.
                        this.enchantmentId[j] = indexedIterable.method_10206(enchantmentLevelEntry.comp_3486());
                        this.enchantmentLevel[j] = enchantmentLevelEntry.comp_3487();
                    }
                }
            }
            // Each offer then gets its option entity spawned, updated or removed.
            for (j = 0; j < this.enchant_option_count; ++j) {
                this.updateEnchantmentSelection(j);
            }
        } else {
            for(int i = 0; i < this.enchant_option_count; ++i) {
                this.enchantmentPower[i] = 0;
                this.enchantmentId[i] = -1;
                this.enchantmentLevel[i] = -1;
                this.deleteEnchantmentSelection(i);
            }
        }
    }
    /**
     * Buys offer id (0-based) for id + 1 lapis. The lapis check is waived for players in creative
     * mode and the level check for players with the creative ability; otherwise the player needs
     * at least id + 1 levels and the offer's power. Example: id 2 with power 30 needs 3 lapis and
     * 30 levels.
     */
    public void onButtonClick(class_1657 player, int id) {
        if (id >= 0 && id < enchant_option_count) {
            class_1799 itemStack = getStack();
            class_1799 lapisStack = getLapis();
            int enchNum = id+1;
            if ((!lapisStack.method_7960() && lapisStack.method_7947() >= enchNum) || player.method_56992()) {
                if (this.enchantmentPower[id] > 0 && !itemStack.method_7960() && ((player.field_7520 >= enchNum && player.field_7520 >= this.enchantmentPower[id]) || player.method_31549().field_7477)) {
                    class_1937 world = this.method_73183();
                    class_1799 enchantedStack = itemStack;
                    // Regenerating with the same seed and slot rebuilds the list the preview was
                    // picked from, so the purchase matches what was shown.
                    List<class_1889> list = this.generateEnchantments(world.method_30349(), enchantedStack, id, this.enchantmentPower[id]);
                    if (!list.isEmpty()) {
                        // Deducts id + 1 levels and rerolls the player's enchanting seed, which is
                        // why the seed read further down is a new one.
                        player.method_7286(enchantedStack, enchNum);
                        // A plain book becomes an enchanted book with the same components, and the
                        // new stack goes into slot 0 before enchantments are added.
                        if (enchantedStack.method_31574(class_1802.field_8529)) {
                            enchantedStack = itemStack.method_60503(class_1802.field_8598);
                            this.setStack(enchantedStack);
                        }

                        for (class_1889 enchantmentLevelEntry : list) {
                            enchantedStack.method_7978(enchantmentLevelEntry.comp_3486(), enchantmentLevelEntry.comp_3487());
                        }

                        // Lapis is used up unless the player is in creative mode; an emptied lapis
                        // stack is also cleared from the lapis slot entity.
                        lapisStack.method_57008(enchNum, player);
                        if (lapisStack.method_7960()) {
                            lapisEntity.setStack(class_1799.field_8037);
                        }

                        player.method_7281(class_3468.field_15420);
                        if (player instanceof class_3222 serverPlayerEntity) {
                            class_174.field_1181.method_8870(serverPlayerEntity, enchantedStack, enchNum);
                        }

                        // Takes the player's rerolled seed so the next offers differ, then
                        // recomputes them for the changed item.
                        this.seed = player.method_7278();
                        this.onContentChanged();
                        // Plays the enchanting sound with a pitch from 0.9 up to just under 1.0.
                        world.method_8396(null, this.method_24515(), class_3417.field_15119, class_3419.field_15245, 1.0F, world.field_9229.method_43057() * 0.1F + 0.9F);
                        this.setStack(enchantedStack);
                    }
                }
            }
        } else {
            class_156.method_33559(player.method_5477() + " pressed invalid button id: " + id);
        }

    }

    /**
     * Reseeds the shared random with seed + slot, so the same seed, slot, item and power give the
     * same list. Candidates come from a registry tag of enchantments; if that tag is absent the
     * list is empty.
     */
    protected List<class_1889> generateEnchantments(class_5455 registryManager, class_1799 stack, int slot, int level) {
        this.random.method_43052(this.seed + slot);
        Optional<class_6885.class_6888<class_1887>> optional = registryManager.method_30530(class_7924.field_41265).method_46733(class_9636.field_51547);
        if (optional.isEmpty()) {
            return List.of();
        } else {
            List<class_1889> list = class_1890.method_8230(this.random, stack, level, optional.get().method_40239());
            // A book keeps one fewer entry when more than one was rolled.
            if (stack.method_31574(class_1802.field_8529) && list.size() > 1) {
                list.remove(this.random.method_43048(list.size()));
            }

            return list;
        }
    }

    /**
     * Removes the option entity through the live reference or, failing that, a UUID lookup on a
     * server world; both slots are cleared either way.
     */
    protected void deleteEnchantmentSelection(int id) {
        if (ench[id] != null) {
            ench[id].method_31472();
        } else if (ench_uuid[id] != null && method_73183() instanceof class_3218 serverWorld) {
            class_1297 option = serverWorld.method_66347(ench_uuid[id]);
            if (option != null) option.method_31472();
        }
        ench[id] = null;
        ench_uuid[id] = null;
    }
    /**
     * Power 0 or no rolled enchantment (id -1) means no offer, so the entity is removed rather
     * than shown.
     */
    protected void updateEnchantmentSelection(int id) {
        if (enchantmentPower[id] == 0 || enchantmentId[id] == -1) {
            deleteEnchantmentSelection(id);
            return;
        }
        // The saved raw id is turned back into the enchantment; orElseThrow throws if the id is
        // not in the registry.
        class_2378<class_1887> enchantmentRegistry = method_73183().method_30349().method_30530(class_7924.field_41265);
        // getEnchOption spawns the entity when needed, so a first display and a later update share
        // this path.
        EnchantingOption option = getEnchOption(id);
        option.setUser(user);
        option.setEnchantment(enchantmentRegistry.method_40265(enchantmentId[id]).orElseThrow(), enchantmentLevel[id]);
        option.setLapisCost(id + 1);
        option.setXpCost(enchantmentPower[id]);
    }
    /**
     * Returns the option entity for a slot, reusing the live one, then one found by saved UUID,
     * and only otherwise spawning a new one.
     */
    protected EnchantingOption getEnchOption(int id) {
        if (ench[id] != null) {
            return ench[id];
        } else if (ench_uuid[id] != null) {
            class_1297 existing = method_73183().method_66347(ench_uuid[id]);
            if (existing != null) {
                return ench[id] = (EnchantingOption) existing;
            }
        }
        try {
            // The book shown in each option carries a placeholder enchantment for its glint; the
            // actual offer is set separately.
            class_1799 enchBook = new class_1799(class_1802.field_8598);
            enchBook.method_7978(
                    method_73183().method_30349().method_30530(class_7924.field_41265).method_46747(class_1893.field_9113),
                    1
            );
            // Slots 0 to 2 sit in an arc in front of the menu and tilt back; any further slot is
            // placed by index, for example id 3 at height 0.05*3 + 1.5 = 1.65. rotateTowardsPlayer
            // moves each one to its own offset every tick.
            switch (id) {
                case 0 -> {
                    ench[id] = MenuEntityFunctions.summon((class_3218) method_73183(), new EnchantingOption(method_73183(), enchBook), method_73189().method_1031(0, -0.375, 0.675));
                    ench[id].setRightRotation(new Quaternionf(-0.269, 0, 0, 0.963), true);
                }
                case 1 -> {
                    ench[id] = MenuEntityFunctions.summon((class_3218) method_73183(), new EnchantingOption(method_73183(), enchBook), method_73189().method_1031(0.625, -0.375, 0.935));
                    ench[id].setRightRotation(new Quaternionf(-0.270, -0.268, -0.08, 0.921), true);
                }
                case 2 -> {
                    ench[id] = MenuEntityFunctions.summon((class_3218) method_73183(), new EnchantingOption(method_73183(), enchBook), method_73189().method_1031(-0.625, -0.375, 0.935));
                    ench[id].setRightRotation(new Quaternionf(-0.27, 0.268, 0.07, 0.922), true);
                }
                default -> {
                    ench[id] = MenuEntityFunctions.summon((class_3218) method_73183(), new EnchantingOption(method_73183(), enchBook), method_73189().method_1031(-0.45, 0.05*id + (id*0.5f), 0));
                }
            }
        } catch (CommandSyntaxException e) {
            throw new RuntimeException(e);
        }
        // A newly spawned entity gets its click handlers, button id and costs, and its UUID is
        // stored so it can be found again after loading.
        addEnchInteractions(id);
        ench[id].buttonId = id;
        ench[id].setLapisCost(id+1);
        ench[id].setXpCost(enchantmentPower[id]);
        ench_uuid[id] = ench[id].method_5667();
        return ench[id];
    }
    /**
     * Returns the lapis stack, finding the slot entity by live reference or, on a server world, by
     * saved UUID. When none is known or the saved one is gone, a new lapis slot is spawned and an
     * empty stack returned, so callers see no lapis until some is added.
     */
    protected class_1799 getLapis() {
        if (this.lapisEntity != null) {
            return this.lapisEntity.getStack();
        } else if (this.lapis_uuid == null) {
            this.createLapisSelection();
            return class_1799.field_8037;
        } else if (method_73183() instanceof class_3218 serverWorld) {
            this.lapisEntity = (LapisSlot) serverWorld.method_66347(lapis_uuid);
            if (this.lapisEntity != null) {
                return this.lapisEntity.getStack();
            } else {
                this.lapis_uuid = null;
                this.createLapisSelection();
            }
        }
        return class_1799.field_8037;
    }
    protected void createLapisSelection() {
        try {
            // The lapis slot shares this entity's inventory at index 1 and starts 0.65 to the
            // side; rotateTowardsPlayer then keeps it at 0.6 along the turned axis.
            this.lapisEntity = MenuEntityFunctions.summon((class_3218) method_73183(), new LapisSlot(this.method_73183(), inventory, 1, user), method_73189().method_1031(0.65, 0, 0));
        } catch (CommandSyntaxException e) {
            throw new RuntimeException(e);
        }
        this.lapis_uuid = lapisEntity.method_5667();
        addLapisInteractions();
    }
    /**
     * Both interacting with and pressing an option buy that offer; id is captured per lambda so
     * each entity buys its own slot.
     */
    protected void addEnchInteractions(int id) {
        ench[id].setInteracted((player, hand, selectionEntity) -> {
            onButtonClick(player, id);
            return class_1269.field_21466;
        });
        ench[id].setOnButtonPressed((player, selectionEntity) -> {
            onButtonClick(player, id);
            return true;
        });
    }
    /**
     * Any use of the lapis slot recomputes offers; attacking it while both it and the item slot
     * are empty discards it, and getLapis later spawns a new one.
     */
    protected void addLapisInteractions() {
        lapisEntity.setInteracted((player, hand, selectionEntity) -> {
            onContentChanged();
            return class_1269.field_21466;
        });
        lapisEntity.setOnAttacked((player, selectionEntity) -> {
            onContentChanged();
            if (getStack().method_7960() && selectionEntity.getStack().method_7960()) {
                selectionEntity.method_31472();
                lapis_uuid = null;
                lapisEntity = null;
            }
            return true;
        });
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_73183() instanceof class_3218 serverWorld) {
            // Lookups queued during loading run once and are cleared, so they never repeat.
            needInteractions.forEach(Runnable::run);
            needInteractions.clear();
            // ticks is 0 on the first tick and reset to 0 each time it reaches 10, so offers are
            // recomputed on the first tick and every 10 ticks after.
            if ((ticks % 10) == 0) {
                ticks = 0;
                onContentChanged();
            }
            ticks++;
            rotateTowardsPlayer(serverWorld);
        }
    }

    /**
     * Turns this entity toward the player using it, or back to yaw 0 when nobody is near, then
     * places the lapis slot and each option entity at its offset rotated by the same yaw so the
     * group turns as one.
     */
    protected void rotateTowardsPlayer(class_3218 serverWorld) {
        class_1657 player = getPlayerUsingThis(serverWorld);
        Quaternionf leftRotation = new Quaternionf();
        float angleDiff;
        if (player != null) {
            float angle = MenuEntityFunctions.getBillboardRotation(class_8113.class_8114.field_42407, player, this).y;
            angleDiff = angle - current_y_rotation;
        } else {
            angleDiff = 0 - current_y_rotation;
        }
        leftRotation = adjustRot(leftRotation, angleDiff);
        setRightRotation(leftRotation, false);

        class_243 thisPos = this.method_73189();
        if (this.lapisEntity != null) {
            Vector3d lapisOffset = new Vector3d(0.6d, 0, 0);
            leftRotation.transform(lapisOffset);
            this.lapisEntity.method_33574(thisPos.method_1031(lapisOffset.x, lapisOffset.y, lapisOffset.z));
            this.lapisEntity.setLeftRotation(leftRotation, true);
        }
        for (int id = 0; id < ench.length; id++) {
            if (ench[id] != null) {
                Vector3d offset = switch (id) {
                    case 0 -> new Vector3d(0, -0.375, 0.675);
                    case 1 -> new Vector3d(0.625, -0.375, 0.935);
                    case 2 -> new Vector3d(-0.625, -0.375, 0.935);
                    default -> new Vector3d(0, 0.5 + 0.05*(id+1) + (id*0.5f), 0);
                };

                leftRotation.transform(offset);
                this.ench[id].method_33574(thisPos.method_1031(offset.x, offset.y, offset.z));
                this.ench[id].setLeftRotation(leftRotation, true);
            }
        }
    }

    @Nullable
    protected class_1657 getPlayerUsingThis(class_3218 serverWorld) {
        class_1657 player = null;
        if (this.interaction != null && this.attack != null && this.interaction.timestamp() > this.attack.timestamp()) {
            player = serverWorld.method_18470(this.interaction.player());
            if (player != null) {
                double xdist = Math.abs(player.method_23317() - this.method_23317());
                double ydist = Math.abs(player.method_23318() - this.method_23318());
                double zdist = Math.abs(player.method_23321() - this.method_23321());
                if (xdist*xdist + ydist*ydist + zdist*zdist > 225) {
                    player = null;
                }
            }
        }
        if (player == null) {
            player = serverWorld.method_18460(this, 10);
        }
        return player;
    }

    /**
     * Wraps the difference into [-pi, pi) so the turn takes the short way, then moves 40% of it
     * per call, easing toward the target. Example: yaw 0 and target 1.5*pi give 1.5*pi, wrapped to
     * -0.5*pi, so the yaw moves by -0.2*pi.
     */
    protected Quaternionf adjustRot(Quaternionf leftRotation, float angleDiff) {
        if (angleDiff != 0) {
            while (angleDiff >= (float) Math.PI) angleDiff -= 2f * (float) Math.PI;
            while (angleDiff < -(float) Math.PI) angleDiff += 2f * (float) Math.PI;
            current_y_rotation += angleDiff*0.4f;
        }
        return leftRotation.rotationYXZ(current_y_rotation, 0, 0);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // On a server world the lapis slot and each option entity are removed with the same
        // reason, by live reference or UUID lookup, before the menu itself.
        if (this.method_73183() instanceof class_3218 serverWorld) {
            if (lapisEntity != null) {
                lapisEntity.method_5650(reason);
                lapisEntity = null;
                lapis_uuid = null;
            } else if (lapis_uuid != null) {
                class_1297 lapis = serverWorld.method_66347(lapis_uuid);
                if (lapis != null) {
                    lapis.method_5650(reason);
                    lapis_uuid = null;
                }
            }
            for (int id = 0; id < enchant_option_count; id++) {
                if (ench[id] != null) {
                    ench[id].method_5650(reason);
                    ench[id] = null;
                    ench_uuid[id] = null;
                } else if (ench_uuid[id] != null) {
                    class_1297 enchEntity = serverWorld.method_66347(ench_uuid[id]);
                    if (enchEntity != null) {
                        enchEntity.method_5650(reason);
                        ench_uuid[id] = null;
                    }
                }
            }
        }
        // Drops the inventory contents, item and lapis, at the block below before this entity is
        // removed.
        class_1264.method_5451(method_73183(), this.method_24515().method_10074(), inventory);
        super.method_5650(reason);
    }

    @Override
    protected void method_5749(class_11368 view) {
        // The per-offer arrays default to three entries when absent, while ench_uuid and ench are
        // sized from the saved count. Child entities are not looked up here: each saved UUID
        // queues a task that tick runs once on the server to resolve the entity and reattach its
        // handlers, and for the lapis slot to relink it to this inventory at index 1.
        super.method_5749(view);
        this.seed = view.method_71424(SEED_KEY, 0);
        this.enchant_option_count = view.method_71424(ENCH_OPTIONS_KEY, 3);
        this.enchantmentPower = view.method_71442(ENCH_POWER_KEY).orElse(new int[3]);
        this.enchantmentId = view.method_71442(ENCH_ID_KEY).orElse(new int[3]);
        this.enchantmentLevel = view.method_71442(ENCH_LEVEL_KEY).orElse(new int[3]);
        Optional<String> optionalLapisUUID = view.method_71441(LAPIS_UUID_KEY);
        if (optionalLapisUUID.isPresent()) {
            this.lapis_uuid = UUID.fromString(optionalLapisUUID.get());
            this.needInteractions.add(() -> {
                if (this.method_73183() instanceof class_3218 serverWorld) {
                    this.lapisEntity = (LapisSlot) serverWorld.method_66347(lapis_uuid);
                    if (lapisEntity != null) {
                        this.lapisEntity.inventory = inventory;
                        this.lapisEntity.index = 1;
                        addLapisInteractions();
                    }
                }
            });
        }
        this.ench_uuid = new UUID[this.enchant_option_count];
        this.ench = new EnchantingOption[this.enchant_option_count];
        for(int i = 0; i < this.enchant_option_count; ++i) {
            // Each option UUID has its own key, ench_uuids followed by the index, for example
            // ench_uuids0.
            Optional<String> optionalUUIDString = view.method_71441(ENCH_UUID_KEY + i);
            if (optionalUUIDString.isPresent()) {
                this.ench_uuid[i] = UUID.fromString(optionalUUIDString.get());
                int finalI = i;
                this.needInteractions.add(() -> {
                    if (this.method_73183() instanceof class_3218 serverWorld) {
                        this.ench[finalI] = (EnchantingOption) serverWorld.method_66347(ench_uuid[finalI]);
                        if (this.ench[finalI] != null) {
                            addEnchInteractions(finalI);
                        }
                    }
                });
            }
        }
        this.current_y_rotation = view.method_71423(CURRENT_ROT_KEY, 0f);
        ((SimpleSaveInventory)inventory).readData(view);
    }


    @Override
    protected void method_5652(class_11372 view) {
        // Only non-null UUIDs are written, so on load an absent key means that slot has no entity.
        super.method_5652(view);
        view.method_71465(SEED_KEY, this.seed);
        view.method_71465(ENCH_OPTIONS_KEY, this.enchant_option_count);
        view.method_71473(ENCH_POWER_KEY, this.enchantmentPower);
        view.method_71473(ENCH_ID_KEY, this.enchantmentId);
        view.method_71473(ENCH_LEVEL_KEY, this.enchantmentLevel);
        if (this.lapis_uuid != null) {
            view.method_71469(LAPIS_UUID_KEY, this.lapis_uuid.toString());
        }
        for(int i = 0; i < this.ench_uuid.length; ++i) {
            if (this.ench_uuid[i] != null) {
                view.method_71469(ENCH_UUID_KEY + i, this.ench_uuid[i].toString());
            }
        }
        view.method_71464(CURRENT_ROT_KEY, this.current_y_rotation);
        ((SimpleSaveInventory) inventory).writeData(view);
    }

    /**
     * Spawns a menu one block above pos, raised by 0.1, unless an enchanting menu entity already
     * lies in the box spanning pos and the block above, so repeated calls do not stack menus.
     */
    public static void summonMenu(class_2338 pos, class_3218 serverWorld) {
        boolean noMenuEntity = serverWorld.method_8390(EnchantingMenuEntity.class,
                class_238.method_54784(pos, pos.method_10084()),
                entityOfClass -> true
        ).isEmpty();
        if (noMenuEntity) {
            try {
                MenuEntityFunctions.summon(
                        serverWorld,
                        Entities.ENCHANTING_MENU_ENTITY,
                        pos.method_10084().method_61082().method_1031(0, 0.1, 0)
                );
            } catch (CommandSyntaxException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
