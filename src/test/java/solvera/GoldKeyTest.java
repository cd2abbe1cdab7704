/*
 * Tests the solvera gold key and lock pick: registration, creative tab and loot, binding a key to
 * a chest, locking it against other keys, lock-pick peeks, break protection, saving the binding
 * and tooltips. Loader.start runs once in the static @BeforeAll hook before KEY and PICK are read.
 * JUnit builds a fresh instance per test, so each test gets its own server, overworld, chest at
 * pos and two players. The helpers drive the mod: use calls the key's method_7884, open calls the
 * chest block's onUse, and tick advances a player. Results come from return values and from the
 * messages, sounds and open screen that the player and world record.
 */
package solvera;

import static net.minecraft.class_1269.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import solvera.duck.GoldKeyBoundChest;
import solvera.duck.LockPeekPlayer;
import standin.Example;
import standin.Loader;

class GoldKeyTest {
    static class_1792 KEY, PICK;
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = new class_3218(server, dimension("overworld"));
    final class_2281 chestBlock = new class_2281();
    /**
     * pos2 is the spot for a second chest or, in some tests, a plain non-chest block.
     */
    final class_2338 pos = new class_2338(-5, 64, 7), pos2 = new class_2338(3, 70, 1);
    /**
     * Field initializers run top to bottom, so world and chestBlock must be declared above this
     * line for place to use them.
     */
    final class_2595 chest = place(world, pos);
    final class_3222 owner = new class_3222(world), other = new class_3222(world);
    /**
     * The expected message as text toString renders it: the formatting in brackets, then the
     * lang-file text.
     */
    static final List<String> LOCKED = List.of("[red] This chest is locked!");

    @BeforeAll
    static void start() throws Exception {
        Loader.start();
        KEY = GoldKey.GOLD_KEY_ITEM;
        PICK = GoldKey.LOCK_PICK_ITEM;
    }

    static class_5321<class_1937> dimension(String name) {
        // Pairs the registry's own id with minecraft:name; for example, dimension("the_nether")
        // gives minecraft:the_nether, and a class_3218 built with it files itself under the server
        // by this key.
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", name));
    }

    class_2595 place(class_1937 in, class_2338 at) {
        class_2595 entity = new class_2595();
        // setBlock also stores the position and world on the entity, which method_11016 and
        // method_10997 later return.
        in.setBlock(at, new class_2680(chestBlock), entity);
        return entity;
    }

    /**
     * Throws ClassCastException unless class_2595 implements GoldKeyBoundChest at run time.
     */
    static GoldKeyBoundChest duck(class_2595 entity) { return (GoldKeyBoundChest) entity; }

    static class_1799 hold(class_1657 player, class_1792 item) {
        class_1799 stack = new class_1799(item);
        // Replaces any main-hand item and returns that same stack object, so later damage and
        // custom data can be checked on it.
        player.hands.put(class_1268.field_5808, stack);
        return stack;
    }

    static class_1269 use(class_1657 player, class_1799 key, class_2338 at) {
        // Always goes through KEY's method_7884 with the player's own world, so a client-side
        // player gives a client-side context.
        return KEY.method_7884(new class_1838(player.method_37908(), player, key, at));
    }

    class_1269 open(class_1657 player) {
        return chestBlock.onUse(null, player.method_37908(), pos, player, null);
    }

    static void tick(class_3222 player, int ticks) {
        for (int i = 0; i < ticks; i++) player.tick();
    }

    /**
     * Falls back to class_9279.field_49302 when the stack has no custom-data component, then takes
     * the component's NBT.
     */
    static class_2487 data(class_1799 stack) { return stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461(); }

    static List<String> texts(List<class_2561> texts) { return texts.stream().map(Object::toString).toList(); }

    static List<String> tooltip(class_1799 stack, boolean advanced) {
        List<class_2561> lines = new ArrayList<>();
        stack.method_7909().method_67187(stack, null, null, lines::add, new class_1836(advanced));
        return texts(lines);
    }

    @Test
    void startRegistersBothItems() {
        // The registry keeps insertion order, so this also checks that KEY is registered before
        // PICK.
        assertEquals(List.of(KEY, PICK), List.copyOf(class_7923.field_41178.entries.values()));
        assertEquals("[gold-key-4hubo66q:solvera, gold-key-4hubo66q:lock_pick]",
                class_7923.field_41178.entries.keySet().stream().map(class_5321::method_29177).toList().toString());
        // Neither item stacks past one; the key takes no damage and the pick has five uses.
        assertEquals(List.of(1, 1, 0, 5), List.of(KEY.settings.maxCount, PICK.settings.maxCount, KEY.settings.maxDamage, PICK.settings.maxDamage));
        assertEquals("Gold Key Lock Pick", class_2561.method_43471("item.gold-key-4hubo66q.solvera").getString() + " "
                + class_2561.method_43471("item.gold-key-4hubo66q.lock_pick").getString());
    }

    @Test
    void creativeTabGetsKeyThenLockPick() {
        assertEquals(List.of(KEY, PICK), Example.tab(class_7706.field_40197));
    }

    @Test
    void lootPoolGoesToOneTableOnly() {
        List<class_55.class_56> pools = Example.lootPools(class_39.field_484);
        assertEquals(1, pools.size());
        assertEquals(new class_44(1), pools.get(0).rolls);
        // One roll gated by a 0.25 random-chance condition, so the pick turns up in about a
        // quarter of rolls of this table.
        assertEquals(List.of(new class_219(0.25f)), pools.get(0).conditions);
        assertEquals(List.of(new class_77(PICK)), pools.get(0).entries);
        assertEquals(List.of(), Example.lootPools(new class_5321<>(class_39.field_484.registry(), class_2960.method_60655("minecraft", "other"))));
    }

    @Test
    void bindOnServer() {
        class_1799 key = hold(owner, KEY);
        assertEquals(field_5812, use(owner, key, pos));
        class_2487 data = data(key);
        // The position is stored packed: for (-5, 64, 7), y=64 fills the low 12 bits, z=7 sits at
        // bits 12 to 37, and x=-5 is kept as the 26-bit value 0x3FFFFFB from bit 38 up.
        assertEquals(pos.method_10063(), data.method_10537("BoundChestPos").orElseThrow());
        assertEquals("minecraft:overworld", data.method_10558("BoundDimension").orElseThrow());
        assertTrue(duck(chest).goldKey$isBound());
        // The same id is kept on both the key and the chest; later tests match keys by comparing
        // the two.
        assertEquals(data.method_10558("GoldKeyId"), duck(chest).goldKey$getKeyId());
        assertEquals(List.of("[green] The gold key is now bound to this chest."), texts(owner.messages));
        assertEquals(List.of(class_3417.field_14823), world.sounds);
    }

    @Test
    void bindChangesNothingOnClientAndPassesOnOtherBlocksOrWithoutPlayer() {
        // A plain client world, not a class_3218, so it belongs to no server.
        class_1937 client = new class_1937(true, dimension("overworld"));
        class_2595 clientChest = place(client, pos);
        class_1657 player = new class_1657(client);
        class_1799 key = hold(player, KEY);
        // The client still reports success, but neither the chest nor the key changes.
        assertEquals(field_5812, use(player, key, pos));
        assertFalse(duck(clientChest).goldKey$isBound());
        assertFalse(data(key).method_10545("GoldKeyId"));
        world.setBlock(pos2, new class_2680(new class_2248()), null);
        // A non-chest block passes, and so does a context with no player (below); neither binds
        // anything.
        assertEquals(field_5811, use(owner, key, pos2));
        assertEquals(field_5811, KEY.method_7884(new class_1838(world, null, key, pos)));
        assertFalse(duck(chest).goldKey$isBound());
    }

    @Test
    void rebindReleasesThePreviousChestInAnyDimension() {
        // This world files itself under the same server, so the rebind below has to reach a chest
        // in another dimension.
        class_2595 netherChest = place(new class_3218(server, dimension("the_nether")), pos);
        class_1799 key = hold(owner, KEY);
        // A player in the nether binds the key first, so the key records the nether as its
        // dimension.
        use(new class_3222((class_3218) netherChest.method_10997()), key, pos);
        Optional<String> id = duck(netherChest).goldKey$getKeyId();
        assertEquals(field_5812, use(owner, key, pos));
        assertFalse(duck(netherChest).goldKey$isBound());
        assertEquals(Optional.empty(), duck(netherChest).goldKey$getKeyId());
        class_2595 second = place(world, pos2);
        use(owner, key, pos2);
        assertFalse(duck(chest).goldKey$isBound());
        // The key keeps its id across rebinds: the new chest gets the id the nether chest had.
        assertEquals(id, duck(second).goldKey$getKeyId());
        class_2595 othersChest = place(world, pos2);
        use(other, hold(other, KEY), pos2);
        // The key's stored position is now pos2, which holds othersChest bound to another key's
        // id. Rebinding to pos must leave that chest bound because its id does not match.
        use(owner, key, pos);
        assertTrue(duck(othersChest).goldKey$isBound());
    }

    @Test
    void onlyTheMatchingKeyPassesOnABoundChest() {
        class_1799 key = hold(owner, KEY);
        use(owner, key, pos);
        // Reusing a key on its own chest passes, so the chest's normal use goes ahead.
        assertEquals(field_5811, use(owner, key, pos));
        assertEquals(field_5814, use(other, hold(other, KEY), pos));
        assertEquals(LOCKED, texts(other.messages));
        assertEquals(List.of(class_3417.field_14823, class_3417.field_14731), world.sounds);
    }

    @Test
    void boundChestOpensOnlyForTheMatchingKeyInTheMainHand() {
        class_1799 key = hold(owner, KEY);
        use(owner, key, pos);
        assertEquals(field_5814, open(other));
        assertEquals(LOCKED, texts(other.messages));
        assertEquals(field_5812, open(owner));
        assertInstanceOf(class_1707.class, owner.field_7512);
        class_2595 second = place(world, pos2);
        use(other, hold(other, KEY), pos2);
        assertNotEquals(duck(chest).goldKey$getKeyId(), duck(second).goldKey$getKeyId());
        // other now holds a key bound to the second chest, and that key does not open this one.
        assertEquals(field_5814, open(other));
        owner.hands.clear();
        // With the matching key only in the off hand the chest stays shut; the screen is cleared
        // first so the null check proves nothing opened.
        owner.hands.put(class_1268.field_5810, key);
        owner.field_7512 = null;
        assertEquals(field_5814, open(owner));
        assertNull(owner.field_7512);
    }

    @Test
    void unboundChestOpensForAnyoneAndTheClientRefusesSilently() {
        assertEquals(field_5812, open(other));
        class_1937 client = new class_1937(true, dimension("overworld"));
        duck(place(client, pos)).goldKey$setBound(true);
        class_1657 player = new class_1657(client);
        assertEquals(field_5814, open(player));
        assertEquals(List.of(), player.messages);
    }

    @Test
    void lockPickOpensPeeksAndBreaksAfterFiveUses() {
        // Bound with no key id, which the pick still treats as locked.
        duck(chest).goldKey$setBound(true);
        class_1799 pick = hold(other, PICK);
        assertEquals(field_5812, open(other));
        assertTrue(((LockPeekPlayer) other).goldKey$isPeeking());
        // One open costs one damage.
        assertEquals(1, pick.method_7919());
        // Lets the first peek run out before the next opens.
        tick(other, 1000);
        // Damage goes from 1 to 5 and reaches maxDamage 5, so the stack empties and no longer
        // matches PICK.
        for (int i = 0; i < 4; i++) open(other);
        assertFalse(pick.method_31574(PICK));
    }

    @Test
    void creativeLockPickKeepsItsUses() {
        duck(chest).goldKey$setBound(true);
        other.creative = true;
        class_1799 pick = hold(other, PICK);
        open(other);
        assertEquals(0, pick.method_7919());
        assertTrue(((LockPeekPlayer) other).goldKey$isPeeking());
    }

    @Test
    void peekClosesTheChestOnItsLastTickOnly() {
        duck(chest).goldKey$setBound(true);
        hold(other, PICK);
        open(other);
        // The peek lasts 100 ticks: the screen stays open through tick 99 and closes on tick 100;
        // a screen opened after that is not closed again.
        tick(other, 99);
        assertNotNull(other.field_7512);
        tick(other, 1);
        assertNull(other.field_7512);
        other.field_7512 = new class_1707();
        tick(other, 1);
        assertNotNull(other.field_7512);
    }

    @Test
    void newPeekNeverShortensARunningOne() {
        duck(chest).goldKey$setBound(true);
        hold(other, PICK);
        ((LockPeekPlayer) other).goldKey$startPeeking(150);
        open(other);
        tick(other, 149);
        assertNotNull(other.field_7512);
        tick(other, 1);
        assertNull(other.field_7512);
    }

    @Test
    void boundChestBreaksOnlyForCreative() {
        use(owner, hold(owner, KEY), pos);
        owner.messages.clear();
        // Outside creative mode even the owner cannot break a bound chest, and the block entity
        // stays.
        assertFalse(new class_3225(owner).tryBreakBlock(pos));
        assertSame(chest, world.method_8321(pos));
        assertEquals(List.of("[red] This chest is protected by a gold key!"), texts(owner.messages));
        owner.creative = true;
        assertTrue(new class_3225(owner).tryBreakBlock(pos));
        assertNull(world.method_8321(pos));
    }

    @Test
    void unboundChestAndOtherBlocksBreak() {
        class_2680 stone = new class_2680(new class_2248());
        world.setBlock(pos2, stone, null);
        assertTrue(new class_3225(other).tryBreakBlock(pos) && new class_3225(other).tryBreakBlock(pos2));
        assertNull(world.method_8321(pos));
        assertNotEquals(stone, world.method_8320(pos2));
    }

    @Test
    void bindingIsSavedAndLoaded() {
        duck(chest).goldKey$setBound(true);
        duck(chest).goldKey$setKeyId("id-1");
        class_2487 nbt = new class_2487();
        chest.writeNbt(nbt, null);
        class_2595 loaded = new class_2595();
        loaded.readNbt(nbt, null);
        assertTrue(duck(loaded).goldKey$isBound());
        assertEquals(Optional.of("id-1"), duck(loaded).goldKey$getKeyId());
        // Loading a compound without the binding clears both values rather than keeping the old
        // ones.
        loaded.readNbt(new class_2487(), null);
        assertFalse(duck(loaded).goldKey$isBound());
        assertEquals(Optional.empty(), duck(loaded).goldKey$getKeyId());
    }

    @Test
    void goldKeyTooltipAndGlintFollowTheBinding() {
        class_1799 key = hold(owner, KEY);
        assertEquals(List.of("[yellow] Unbound", "[gray] Use on a chest to bind it"), tooltip(key, true));
        assertFalse(KEY.method_7886(key));
        use(owner, key, pos);
        // Advanced tooltips add the bound position and dimension under the status line; basic ones
        // show only the status.
        assertEquals(List.of("[green] Bound", "[gray] Position: -5, 64, 7", "[gray] Dimension: minecraft:overworld"), tooltip(key, true));
        assertEquals(List.of("[green] Bound"), tooltip(key, false));
        assertTrue(KEY.method_7886(key));
    }

    @Test
    void lockPickTooltipShowsUsesLeft() {
        class_1799 pick = new class_1799(PICK);
        assertEquals(List.of("[gray] Opens any locked chest for a short peek", "[yellow] Uses left: 5"), tooltip(pick, false));
        // Four damage leaves 5 - 4 = 1 use, shown in red; 4 is still below maxDamage 5, so the
        // stack survives.
        pick.method_60986(4, PICK, null, null);
        assertEquals("[red] Uses left: 1", tooltip(pick, false).get(1));
    }
}
