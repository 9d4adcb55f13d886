/*
 * An empty interface with no methods, so implementing it adds no behaviour.
 */
package Cyrizo.WinUI.Notes;

public interface INotesPanel
{
}
