/*
 * Lists the supported branded variants. Each carries a display name, two icon resource paths and a
 * software name, all read through plain getters. getFileName derives a file-friendly form of the
 * name, and two constants share the same icon paths.
 */
package Enums;

public enum CompanyType {

    OlviaNova("Olvia Nova",
            "/assets/icons/olvia_nova_logo.png",
            "/assets/icons/olvia_nova_lf4_logo.png",
            "Life Commander 4"),
    EnsoElectronics("Enso Electronics",
            "/assets/icons/enso_electronics_logo.png",
            "/assets/icons/enso_electronics_lf4_logo.png",
            "Life Commander 4"),
    OlviaInf("Olvia Inf",
            "/assets/icons/olvia_nova_logo.png",
            "/assets/icons/olvia_nova_lf4_logo.png",
            "Life Commander 4"),
    Navigator("Navigator",
            "/assets/icons/navigator_logo.png",
            "/assets/icons/navigator_lf4_logo.png",
            "INTEGRATIVE WELLNESS NAVIGATOR 4.0");


    private final String name;
    private final String logoPath;
    private final String lfLogoPath;
    private final String softName;

    CompanyType(String name, String logoPath, String lfLogoPath, String softName) {
        this.name = name;
        this.logoPath = logoPath;
        this.lfLogoPath = lfLogoPath;
        this.softName = softName;
    }

    /**
     * Lower-cases the name and replaces each space with an underscore, so "Ab Cd" becomes "ab_cd";
     * other characters are kept.
     */
    public String getFileName() {
        return name.toLowerCase().replace(" ", "_");
    }

    public String getLogoPath() {return logoPath;}

    public String getLfLogoPath() {return lfLogoPath;}

    public String getName() {
        return name;
    }

    public String getSoftName() {
        return softName;
    }

    public String getKey() {
        return "YOUR_KEY_HERE";
    }
}
