/*
 * Holds one fixed AWT colour for each case index from 0 to 9, plus an array that lists them in
 * index order so that a case number picks its colour directly.
 */
package Cyrizo.WinUI.Cases;

import java.awt.Color;

// the colours of the ten cases
public class VariableSituationComponent
{
	public static final Color SITUATION0_COLOR = new Color(0, 0, 0);
	public static final Color SITUATION1_COLOR = new Color(220, 20, 20);
	public static final Color SITUATION2_COLOR = new Color(30, 60, 220);
	public static final Color SITUATION3_COLOR = new Color(30, 160, 40);
	public static final Color SITUATION4_COLOR = new Color(255, 140, 0);
	public static final Color SITUATION5_COLOR = new Color(200, 30, 180);
	public static final Color SITUATION6_COLOR = new Color(0, 180, 200);
	public static final Color SITUATION7_COLOR = new Color(140, 80, 20);
	public static final Color SITUATION8_COLOR = new Color(128, 128, 128);
	public static final Color SITUATION9_COLOR = new Color(160, 160, 0);

	/**
	 * The array's order must match the constants' numbers. An index outside 0 to 9 throws
	 * ArrayIndexOutOfBoundsException. The array is public and its elements can be replaced, which
	 * would change the colour for every reader.
	 */
	public static final Color[] SITUATION_COLORS = { SITUATION0_COLOR, SITUATION1_COLOR, SITUATION2_COLOR, SITUATION3_COLOR, SITUATION4_COLOR,
			SITUATION5_COLOR, SITUATION6_COLOR, SITUATION7_COLOR, SITUATION8_COLOR, SITUATION9_COLOR };
}
