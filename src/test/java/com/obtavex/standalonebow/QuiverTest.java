/*
 * Drives the quiver item on a server booted through StandInHost. It covers belt equipping through
 * Curios, the quiver menu that opens on use, sneak-use cycling of the selected arrow, right-click
 * insertion and extraction with the cursor in the player's inventory menu, and the tooltips of the
 * quiver and the bow. Each test gets a new player from the shared server and a new empty quiver,
 * so contents and inventories do not carry over between tests. The tests read QuiverStorage
 * directly to check what each action stored.
 */
package com.obtavex.standalonebow;

import static com.obtavex.standalonebow.StandaloneBow.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInHost;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

class QuiverTest {
    static MinecraftServer server;
    static int players;
    /**
     * This runs once per test instance, after boot has set server. The counter gives each test's
     * player a unique name.
     */
    final ServerPlayer p = server.join("Quiver" + players++);
    final ItemStack quiver = of(QUIVER, 1);

    @BeforeAll
    static void boot() {
        StandInHost.load(Dist.DEDICATED_SERVER);
        server = StandInHost.server();
    }

    static ItemStack of(RegistryObject<? extends Item> item, int count) { return new ItemStack(item.get(), count); }
    /**
     * orElseThrow fails the test if the player has no Curios inventory.
     */
    ICuriosItemHandler curios() { return CuriosApi.getCuriosInventory(p).resolve().orElseThrow(); }
    List<String> tooltip(ItemStack stack) { return stack.getTooltipLines(p, () -> false).stream().map(Component::getString).toList(); }
    /**
     * put addresses player inventory slots, while click addresses slots of whatever menu the
     * player has open, so the same number can reach a different slot once the quiver menu is up.
     */
    void put(int slot, ItemStack stack) { p.m_150109_().m_6836_(slot, stack); }
    void click(int slot, int button, ClickType type) { p.f_36096_.m_150399_(slot, button, type, p); }

    @Test
    void quiverOnTheBeltIsTheEquippedOne() {
        assertTrue(QuiverStorage.equipped(p).m_41619_());
        assertTrue(curios().setEquippedCurio("belt", 0, quiver));
        assertSame(quiver, QuiverStorage.equipped(p));
    }

    @Test
    void beltRefusesTheBowAndTheQuiverRefusesOtherSlots() {
        assertFalse(curios().setEquippedCurio("belt", 0, of(BOW, 1)));
        assertFalse(curios().setEquippedCurio("back", 0, quiver));
        // The slot refusal is checked twice: once through Curios, and once directly on the item
        // with a back slot context.
        assertFalse(QUIVER.get().canEquip(new SlotContext("back", p, 0, false, true), quiver));
        assertTrue(QuiverStorage.equipped(p).m_41619_());
    }

    @Test
    void useOpensTheMenuAndSavesMovedArrows() {
        put(0, quiver);
        put(9, of(FLAME_ARROW, 16));
        p.useItem(InteractionHand.MAIN_HAND);
        AbstractContainerMenu menu = p.f_36096_;
        assertInstanceOf(QuiverMenu.class, menu);
        // A quick move on menu slot 9 has to reach the 16 flame arrows put into inventory slot 9
        // and carry all of them into quiver slot 0.
        click(9, 0, ClickType.QUICK_MOVE);
        assertEquals(16, QuiverStorage.count(quiver));
        assertEquals(FLAME_ARROW.get(), QuiverStorage.contents(quiver).getStackInSlot(0).m_41720_());
        assertTrue(p.m_150109_().m_8020_(9).m_41619_());
        // held quiver: neither picked up nor swapped away with its hotbar key
        click(36, 0, ClickType.PICKUP);
        // For a swap, button 0 names hotbar slot 0, which holds the quiver, so this is the
        // hotbar-key route.
        click(10, 0, ClickType.SWAP);
        assertSame(quiver, p.m_21205_());
        assertTrue(menu.getCarried().m_41619_());
        // a vanilla arrow does not go into a quiver slot
        menu.setCarried(new ItemStack(Items.f_42412_, 5));
        // Menu slot 1 is a quiver storage slot, and it must stay as it was after the click with
        // the vanilla arrows.
        click(1, 0, ClickType.PICKUP);
        assertTrue(menu.m_38853_(1).m_7993_().m_41619_());
        // The cursor is cleared so that the leftover arrows cannot affect the belt and close
        // checks that follow.
        menu.setCarried(ItemStack.f_41583_);
        // from hand to belt the menu stays; off both it closes
        put(0, ItemStack.f_41583_);
        curios().setEquippedCurio("belt", 0, quiver);
        // Each move is followed by a server tick before the menu is checked, because the test
        // expects the menu to react on that tick.
        server.tick();
        assertSame(menu, p.f_36096_);
        curios().setEquippedCurio("belt", 0, ItemStack.f_41583_);
        server.tick();
        // With the quiver neither in the hand nor on the belt, the player is back on the inventory
        // menu.
        assertSame(p.inventoryMenu, p.f_36096_);
    }

    @Test
    void sneakUseCyclesToTheNextArrowAndNamesIt() {
        // Flame goes in first and piercing second. One sneak-use moves the selection to index 1
        // (piercing), and a second wraps back to flame.
        QuiverStorage.insert(quiver, of(FLAME_ARROW, 64));
        QuiverStorage.insert(quiver, of(PIERCING_ARROW, 3));
        put(0, quiver);
        p.setShiftKeyDown(true);
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, QuiverStorage.selected(quiver));
        assertEquals("Piercing Arrow", p.actionBarMessage.getString());
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals("Flame Arrow", p.actionBarMessage.getString());
        // Sneak-use must not open the quiver menu.
        assertSame(p.inventoryMenu, p.f_36096_);
    }

    @Test
    void cursorArrowsGoInAndAnEmptyCursorTakesTheSelectedStack() {
        put(9, quiver);
        p.inventoryMenu.setCarried(of(PIERCING_ARROW, 20));
        // This is a right-click (button 1) with the quiver in inventory slot 9. The carried 20
        // piercing arrows go in whole, and the next click with an empty cursor takes the same 20
        // back out.
        click(0, 1, ClickType.PICKUP);
        assertEquals(20, QuiverStorage.count(quiver));
        assertTrue(p.inventoryMenu.getCarried().m_41619_());
        click(0, 1, ClickType.PICKUP);
        ItemStack taken = p.inventoryMenu.getCarried();
        assertEquals(20, taken.m_41613_());
        assertEquals(PIERCING_ARROW.get(), taken.m_41720_());
        assertEquals(0, QuiverStorage.count(quiver));
        // an empty quiver with an empty cursor: nothing taken, the quiver stays put
        p.inventoryMenu.setCarried(ItemStack.f_41583_);
        click(0, 1, ClickType.PICKUP);
        assertTrue(p.inventoryMenu.getCarried().m_41619_());
        assertSame(quiver, p.m_150109_().m_8020_(9));
    }

    @Test
    void fullQuiverLeavesTheRestAndOtherStacksAreNotHandled() {
        // Eight stacks of 64 plus 50 make 562. The cursor's 20 leaves 6 behind, so 14 fit, which
        // puts capacity at 576, the same limit the tooltip shows.
        for (int i = 0; i < 8; i++) QuiverStorage.insert(quiver, of(NORMAL_ARROW, 64));
        QuiverStorage.insert(quiver, of(PIERCING_ARROW, 50));
        put(9, quiver);
        p.inventoryMenu.setCarried(of(PIERCING_ARROW, 20));
        click(0, 1, ClickType.PICKUP);
        assertEquals(576, QuiverStorage.count(quiver));
        assertEquals(6, p.inventoryMenu.getCarried().m_41613_());
        // Vanilla arrows are not taken as a quiver insert. The click falls through to an ordinary
        // pickup, which leaves the quiver itself on the cursor.
        p.inventoryMenu.setCarried(new ItemStack(Items.f_42412_, 5));
        click(0, 1, ClickType.PICKUP);
        assertEquals(576, QuiverStorage.count(quiver));
        assertSame(quiver, p.inventoryMenu.getCarried());
    }

    @Test
    void tooltipsCountTheQuiverAndPriceTheLoadedArrow() {
        QuiverStorage.insert(quiver, of(FLAME_ARROW, 30));
        // The tooltip order is item name, then the fill count against the 576 capacity, then the
        // selected arrow's name.
        assertEquals(List.of("Quiver", "Arrows: 30 / 576", "Flame Arrow"), tooltip(quiver));
        ItemStack bow = of(BOW, 1);
        // With AmmoCount 1 and ArrowType piercing, the tooltip shows 1 / 1 and 35 at full draw,
        // along with the armor and headshot lines.
        bow.m_41784_().m_128405_("AmmoCount", 1);
        bow.m_41784_().m_128359_("ArrowType", "piercing");
        List<String> lines = tooltip(bow);
        assertTrue(lines.containsAll(List.of("1 / 1", "35 at full draw", "Armor ignored: 0%", "Headshot damage: 150%")), lines.toString());
    }

    @Test
    void bowTooltipWithoutTagOrOverfullShowsZeroOrOneAndKindDamage() {
        ItemStack bow = of(BOW, 1);
        assertTrue(tooltip(bow).containsAll(List.of("0 / 1", "20 at full draw")));
        // An AmmoCount of 5 still shows as 1 / 1, so the count is capped at one. Poison shows 10
        // at full draw, against 20 for a bow with no tag.
        bow.m_41784_().m_128405_("AmmoCount", 5);
        bow.m_41784_().m_128359_("ArrowType", "poison");
        assertTrue(tooltip(bow).containsAll(List.of("1 / 1", "10 at full draw")));
    }
}
