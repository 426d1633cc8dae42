/*
 * Mutable 2D coordinate pair holding one polygon vertex.
 */
package dormerix.project_gameplay;

class ControllPoint
{
	public double m_fX;
	public double m_fY;
}
