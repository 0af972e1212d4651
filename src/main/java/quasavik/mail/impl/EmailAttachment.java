package quasavik.mail.impl;

/**
 * Eine anzuhaengende Datei, angegeben durch ihren Pfad.
 */
public class EmailAttachment
{

    private String path;

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }
}
