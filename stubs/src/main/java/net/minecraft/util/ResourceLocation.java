// Stand-in for Minecraft's net.minecraft.util.ResourceLocation (not the game): a "domain:path" name, domain "minecraft" by default.
package net.minecraft.util;

public class ResourceLocation {
    protected final String field_110626_a;
    protected final String field_110625_b;

    /** Parses "domain:path"; without a ':' the domain is "minecraft". */
    public ResourceLocation(String resourceName) {
        int colon = resourceName.indexOf(':');
        if (colon >= 0) {
            // Any domain before the colon is kept here, even one character long as in "a:b";
            // Minecraft keeps the domain only when it is longer than one character.
            String domain = resourceName.substring(0, colon);
            this.field_110626_a = domain.isEmpty() ? "minecraft" : domain.toLowerCase();
            this.field_110625_b = resourceName.substring(colon + 1).toLowerCase();
        } else {
            this.field_110626_a = "minecraft";
            this.field_110625_b = resourceName.toLowerCase();
        }
    }

    public ResourceLocation(String resourceDomain, String resourcePath) {
        this.field_110626_a = (resourceDomain == null || resourceDomain.isEmpty()) ? "minecraft" : resourceDomain.toLowerCase();
        this.field_110625_b = resourcePath.toLowerCase();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResourceLocation)) return false;
        ResourceLocation o = (ResourceLocation) other;
        return field_110626_a.equals(o.field_110626_a) && field_110625_b.equals(o.field_110625_b);
    }

    @Override
    public int hashCode() {
        return 31 * field_110626_a.hashCode() + field_110625_b.hashCode();
    }

    @Override
    public String toString() {
        return field_110626_a + ":" + field_110625_b;
    }
}
