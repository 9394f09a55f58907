// Stand-in for Minecraft's net.minecraft.item.ItemStack (not the game): an item with count, damage/metadata, NBT and enchantments (kept in the NBT "ench" list).
package net.minecraft.item;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    int itemDamage;
    private NBTTagCompound tag;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int meta) {
        this(Item.func_150898_a(block), count, meta);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.itemDamage = Math.max(0, meta);
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
    }

    /** getItem: air when the stack is empty. */
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    /** getCount */
    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    /** setCount */
    public void func_190920_e(int size) {
        if (this != field_190927_a) {
            count = size;
        }
    }

    /** grow */
    public void func_190917_f(int quantity) {
        func_190920_e(count + quantity);
    }

    /** shrink */
    public void func_190918_g(int quantity) {
        func_190917_f(-quantity);
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        return func_77973_b().func_77639_j();
    }

    /** isStackable */
    public boolean func_77985_e() {
        return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
    }

    /** getItemDamage */
    public int func_77952_i() {
        return func_77973_b().getDamage(this);
    }

    /** getMetadata */
    public int func_77960_j() {
        // Metadata goes through the item's getDamage here; Forge's ItemStack asks the item's
        // getMetadata.
        return func_77973_b().getDamage(this);
    }

    /** setItemDamage */
    public void func_77964_b(int meta) {
        func_77973_b().setDamage(this, meta);
    }

    /** getMaxDamage */
    public int func_77958_k() {
        return func_77973_b().getMaxDamage(this);
    }

    /** isItemStackDamageable */
    public boolean func_77984_f() {
        return !func_190926_b() && item.func_77645_m();
    }

    /** isItemDamaged */
    public boolean func_77951_h() {
        return func_77984_f() && func_77952_i() > 0;
    }

    /**
     * damageItem: adds wear (each point may be skipped by Unbreaking); creative players take none.
     * Once the damage passes the maximum the stack breaks: it shrinks by one and its damage resets.
     */
    public void func_77972_a(int amount, EntityLivingBase entityIn) {
        if (!func_77984_f()) {
            return;
        }
        if (entityIn instanceof EntityPlayer && ((EntityPlayer) entityIn).field_71075_bZ.field_75098_d) {
            return;
        }
        int unbreaking = EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, this);
        // A null entity draws on the item's shared random in this stub; Minecraft's damageItem
        // calls the entity's random directly and so throws on null.
        Random rand = entityIn != null ? entityIn.func_70681_au() : Item.field_77697_d;
        int applied = 0;
        for (int i = 0; i < amount; i++) {
            // Every item keeps each point with chance 1 in unbreaking+1 here; Minecraft first lets
            // armor take the point outright 60% of the time before this roll.
            if (unbreaking <= 0 || rand.nextInt(unbreaking + 1) == 0) {
                applied++;
            }
        }
        if (applied <= 0) {
            return;
        }
        func_77964_b(func_77952_i() + applied);
        if (func_77952_i() > func_77958_k()) {
            if (entityIn != null) {
                entityIn.func_70669_a(this);
            }
            // A player's item-broken statistic is not recorded in this stub, as Minecraft does
            // when the stack breaks.
            func_190918_g(1);
            itemDamage = 0;
        }
    }

    /** copy */
    public ItemStack func_77946_l() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, count, itemDamage);
        if (tag != null) {
            copy.tag = tag.func_74737_b();
        }
        return copy;
    }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() {
        return tag;
    }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound nbt) {
        this.tag = nbt;
    }

    /** hasTagCompound */
    public boolean func_77942_o() {
        return tag != null;
    }

    /** getEnchantmentTagList: one compound per enchantment, with short "id" and "lvl". */
    public NBTTagList func_77986_q() {
        return tag != null && tag.func_150297_b("ench", 9) ? tag.func_150295_c("ench", 10) : new NBTTagList();
    }

    /** addEnchantment */
    public void func_77966_a(Enchantment ench, int level) {
        if (tag == null) {
            tag = new NBTTagCompound();
        }
        if (!tag.func_150297_b("ench", 9)) {
            tag.func_74782_a("ench", new NBTTagList());
        }
        NBTTagList list = tag.func_150295_c("ench", 10);
        NBTTagCompound entry = new NBTTagCompound();
        entry.func_74777_a("id", (short) Enchantment.func_185258_b(ench));
        entry.func_74777_a("lvl", (short) level);
        list.func_74742_a(entry);
    }

    /** isItemEnchanted */
    public boolean func_77948_v() {
        return tag != null && tag.func_150297_b("ench", 9) && !tag.func_150295_c("ench", 10).func_82582_d();
    }

    /** getMaxItemUseDuration */
    public int func_77988_m() {
        return func_77973_b().func_77626_a(this);
    }

    /** onItemUseFinish: the item decides what the used stack becomes. */
    public ItemStack func_77950_b(World worldIn, EntityLivingBase entityLiving) {
        return func_77973_b().func_77654_b(this, worldIn, entityLiving);
    }

    /** onPlayerStoppedUsing */
    public void func_77974_b(World worldIn, EntityLivingBase entityLiving, int timeLeft) {
        func_77973_b().func_77615_a(this, worldIn, entityLiving, timeLeft);
    }

    /** getRarity */
    public EnumRarity func_77953_t() {
        return func_77973_b().func_77613_e(this);
    }

    /** hasEffect */
    public boolean func_77962_s() {
        return func_77973_b().func_77636_d(this);
    }

    @Override
    public String toString() {
        // Minecraft prints the item's unlocalized name here; this stub prints its registry name.
        return func_190916_E() + "x" + func_77973_b().getRegistryName() + "@" + itemDamage;
    }
}
