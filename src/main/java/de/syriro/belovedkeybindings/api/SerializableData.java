package de.syriro.belovedkeybindings.api;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import net.minecraft.client.Options;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only base for one setting that is saved to the cloud. toString and fromString must
 * round-trip so that a saved string restores the same values.
 */
@OnlyIn(Dist.CLIENT)
@AllArgsConstructor
@NoArgsConstructor
public abstract class SerializableData {
    public String identifier;
    public String type;

    /**
     * Function which loads object values from string
     *
     * @param data string from cloud
     */
    public abstract void fromString(String data);

    /**
     * serialize data
     *
     * @return string for cloud save
     */
    @Override
    public abstract String toString();

    /**
     * Apply data to game settings
     *
     * @param gameSettings game settings
     */
    public abstract void applyToGame(Options gameSettings);
}
