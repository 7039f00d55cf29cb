package com.ibm.db2.tools.common;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JMenuBar;

/**
 * The menu bar of the tools' windows: its background fades from a lighter
 * shade at the top to its colour at the bottom.
 */
public class GradientMenuBar extends JMenuBar
{
   protected void paintComponent(Graphics g)
   {
      Color c = getBackground();
      ((Graphics2D) g).setPaint(new GradientPaint(0, 0, c.brighter(), 0, getHeight(), c));
      g.fillRect(0, 0, getWidth(), getHeight());
   }
}
