// Stands in for MagicIndicator's IPagerIndicator: a view a navigator draws over its titles (none is used here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
