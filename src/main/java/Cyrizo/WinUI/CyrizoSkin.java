/*
 * Defines a Substance look-and-feel skin by building color scheme bundles and registering each one
 * for a set of decoration areas. Each bundle pairs an active, an enabled and a disabled scheme,
 * mostly derived from stock schemes by tinting or desaturating them. Title panes, headers and
 * toolbars share one bundle, general areas get their own with a translucent disabled-unselected
 * override, and footers mix the general active and disabled schemes with the default enabled one.
 * The constructor then fixes the button shape and the border, highlight and decoration painters,
 * and getDisplayName reports the constant name.
 */
package Cyrizo.WinUI;

import org.pushingpixels.substance.api.ComponentState;
import org.pushingpixels.substance.api.DecorationAreaType;
import org.pushingpixels.substance.api.SubstanceColorScheme;
import org.pushingpixels.substance.api.SubstanceColorSchemeBundle;
import org.pushingpixels.substance.api.SubstanceSkin;
import org.pushingpixels.substance.api.colorscheme.AquaColorScheme;
import org.pushingpixels.substance.api.colorscheme.LightGrayColorScheme;
import org.pushingpixels.substance.api.colorscheme.MetallicColorScheme;
import org.pushingpixels.substance.api.colorscheme.SunGlareColorScheme;
import org.pushingpixels.substance.api.painter.border.StandardBorderPainter;
import org.pushingpixels.substance.api.painter.decoration.ArcDecorationPainter;
import org.pushingpixels.substance.api.painter.highlight.ClassicHighlightPainter;
import org.pushingpixels.substance.api.shaper.ClassicButtonShaper;

public class CyrizoSkin extends SubstanceSkin
{
    final static String NAME = "CyrizoSkin";

    public CyrizoSkin()
    {
        // These three schemes form the default bundle; disabledScheme is also reused as the
        // disabled scheme of the header and general bundles.
        SubstanceColorScheme activeScheme = new AquaColorScheme().tint(0.3);
        SubstanceColorScheme defaultScheme = new MetallicColorScheme().tint(0.05);
        SubstanceColorScheme disabledScheme = new LightGrayColorScheme().tint(0.05);

        SubstanceColorSchemeBundle defaultSchemeBundle = new SubstanceColorSchemeBundle(activeScheme, defaultScheme, disabledScheme);
        // NONE covers components that sit in no more specific decoration area.
        registerDecorationAreaSchemeBundle(defaultSchemeBundle, DecorationAreaType.NONE);

        SubstanceColorSchemeBundle headerSchemeBundle =
                new SubstanceColorSchemeBundle(new SunGlareColorScheme().saturate(-0.2), new AquaColorScheme().saturate(-0.2),
                        disabledScheme);
        registerDecorationAreaSchemeBundle(headerSchemeBundle, DecorationAreaType.PRIMARY_TITLE_PANE,
                DecorationAreaType.SECONDARY_TITLE_PANE, DecorationAreaType.HEADER, DecorationAreaType.TOOLBAR);

        SubstanceColorSchemeBundle generalSchemeBundle =
                new SubstanceColorSchemeBundle(new SunGlareColorScheme().saturate(-0.2), activeScheme.tint(0.5),
                        disabledScheme);
        // Disabled, unselected controls in general areas use a lighter, desaturated form of the
        // active scheme, applied at 0.7 alpha instead of the bundle's plain disabled scheme.
        generalSchemeBundle.registerColorScheme(activeScheme.tint(0.3).saturate(-0.2), 0.7f,
                ComponentState.DISABLED_UNSELECTED);
        registerDecorationAreaSchemeBundle(generalSchemeBundle, DecorationAreaType.GENERAL);

        // The footer takes the general bundle's active and disabled schemes but a freshly built
        // metallic enabled scheme matching the default bundle's.
        registerDecorationAreaSchemeBundle(new SubstanceColorSchemeBundle(generalSchemeBundle.getActiveColorScheme(),
                new MetallicColorScheme().tint(0.05), generalSchemeBundle.getDisabledColorScheme()),
                DecorationAreaType.FOOTER);

        // These fields are inherited from SubstanceSkin, so they are set here rather than passed
        // in.
        this.buttonShaper = new ClassicButtonShaper();
        this.borderPainter = new StandardBorderPainter();
        this.highlightPainter = new ClassicHighlightPainter();
        this.decorationPainter = new ArcDecorationPainter();
    }

    @Override
    public String getDisplayName()
    {
        return NAME;
    }
    
}
