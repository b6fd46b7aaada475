package net.evtatec.widget.ratiolayout;

/**
 * Which side of a ratio view is taken as given: the other side follows from the ratio.
 */
public enum RatioDatumMode {
    /** the width is measured as usual; height = width * heightRatio / widthRatio */
    DATUM_WIDTH,
    /** the height is measured as usual; width = height * widthRatio / heightRatio */
    DATUM_HEIGHT
}
