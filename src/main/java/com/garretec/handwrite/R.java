package com.garretec.handwrite;

/**
 * The R file contains the hub to all of the application's resources.
 * 
 */
public final class R {

    /**
     * The widget styles of the handwriting planche.
     * 
     */
    public static final class styleable {

	public static final int[] HandWriteView = { R.attr.paintColor,
		R.attr.paintMaxWidth, R.attr.paintMinWidth };

	public static final int HandWriteView_paintColor = 0;
	public static final int HandWriteView_paintMaxWidth = 1;
	public static final int HandWriteView_paintMinWidth = 2;
    }

    /**
     * The string resources of the application.
     * 
     */
    public static final class string {
	public static final int app_name = 0x7f080039;
    }

    /**
     * The attributes of the handwriting planche.
     * 
     */
    public static final class attr {

	/** Attribute of the color of the pencil */
	public static final int paintColor = 0x7f0100d6;

	/** Attribute of the max width of the pencil */
	public static final int paintMaxWidth = 0x7f0100d7;

	/** Attribute of the min width of the pencil */
	public static final int paintMinWidth = 0x7f0100d8;
    }

}
