/*
 * Marker interface with no members, implemented by EssencesSword.
 */
package com.rentanex.essencesmod;

public interface IEssencesItem {
}
