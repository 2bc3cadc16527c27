package tq.utils;

import javax.swing.JPanel;

/**
 * Base of the client panels such as ImagePanel: a plain JPanel, so the panels can be added to a
 * container, laid out, painted and measured.
 */
public class ClientBasePanel extends JPanel
{
}
