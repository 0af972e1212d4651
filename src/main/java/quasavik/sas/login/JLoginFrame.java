/*
 * Shows a Swing window for an SAS and a Genesis user name and password, prefilled from a SASUser
 * instance and the system user name, and on save checks the SAS pair by opening a
 * SasServerConnection. One EventHandler takes Enter in each field and clicks on both buttons: a
 * field forwards to the save button, save sets res to OK_OPTION and calls check2, and cancel ends
 * the process. check2 validates the input, then runs checkSASLogin and SASUser.copyPropertiesFile
 * in a SwingWorker while the glass pane blocks input and isActive is true. Success ends the JVM
 * with System.exit(0); failure shows a message and finished() unblocks the window.
 */
package quasavik.sas.login;

import quasavik.gui.GuiUtil;
import quasavik.sas.EgConnectionException;
import quasavik.sas.SASUser;
import quasavik.sas.SASUserException;
import quasavik.sas.SasServerConnection;
import quasavik.util.SwingWorker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JLoginFrame extends JFrame {
  /**
   * LOGIN_OPTION and OK_OPTION both hold 0, so a showDialog result can be tested against either;
   * CANCEL_OPTION is the starting value of res.
   */
  public static final int LOGIN_OPTION = 0;  
  public static final int OK_OPTION = 0;
  public static final int CANCEL_OPTION = 2;  
  
  /**
   * A single handler instance serves all six action sources and tells them apart by comparing the
   * event source with each field and button.
   */
  private EventHandler eventHandler = new EventHandler();
  private LoginFocusListener focusListener = new LoginFocusListener();
  private SASUser sasUser;
  private String errorText;  
  /**
   * True from the first action event until the check ends, either through the worker's finished()
   * or through the empty-input return in check2; the Escape key exits only while it is false.
   */
  private boolean isActive = false;
  /** nimmt die Mausereignisse der Glass-Pane waehrend einer Pruefung */
  private MouseAdapter waitMouseAdapter = new MouseAdapter() {};
  
  private JLabel labelSAS;
  private JLabel labelSASUsername;
  private JTextField fieldSASUsername;
  private JLabel labelSASPassword;
  private JPasswordField fieldSASPassword;  
  private JLabel labelGenesis;  
  private JLabel labelGenesisUsername;
  private JTextField fieldGenesisUsername;
  private JLabel labelGenesisPassword;
  private JPasswordField fieldGenesisPassword;
  private JButton buttonLogin;
  private JButton buttonCancel;    
  /**
   * Starts as CANCEL_OPTION and becomes OK_OPTION only when the save button fires; both password
   * getters return null until then.
   */
  private int res = JLoginFrame.CANCEL_OPTION; 

  public JLoginFrame() {
    this("Login");
  }
  
  /**
   * The names are set after this(title) has run initWidgets, so they replace the system user name
   * and the stored Genesis user filled in there.
   */
  public JLoginFrame(String title, String sasUsername, String genesisUsername) {
    this(title);
    setSASUsername(sasUsername);
    setGenesisUsername(genesisUsername);    
  }    
  
  /**
   * sasUser is created before initWidgets because initWidgets reads the stored SAS and Genesis
   * passwords and the Genesis user from it.
   */
  public JLoginFrame(String title) {
    super(title);

    // SASUser-Instanz anlegen
    try { sasUser = new SASUser(false,false); } catch (SASUserException ex){
      // ohne lesbare Einstellungen kann das Fenster nichts anzeigen und nichts speichern
      JOptionPane.showMessageDialog(null, ex.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE);
      // The error dialog has a null parent since the frame is not built yet; rethrowing unchecked
      // stops construction, so no frame exists with a null sasUser.
      throw new IllegalStateException(ex.getMessage(), ex);
    }
    
    // initLayout places the widgets that initWidgets creates, and the listeners below can only
    // attach once both have run.
    initWidgets();
    initLayout();

    fieldSASUsername.addActionListener(eventHandler);
    fieldSASPassword.addActionListener(eventHandler);    
    fieldGenesisUsername.addActionListener(eventHandler);
    fieldGenesisPassword.addActionListener(eventHandler);    
    buttonLogin.addActionListener(eventHandler);
    buttonCancel.addActionListener(eventHandler);
    
    // Registered on the content pane with WHEN_IN_FOCUSED_WINDOW so Escape works whichever field
    // has focus; while isActive() is true the key does nothing, so a running check is not cut off.
    KeyStroke keyStrokeESC = KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0);

    ActionListener actionESC = new ActionListener () {
      public void actionPerformed (ActionEvent e) {       
        // nur dann beenden wenn kein worker mehr laeuft
        if (!isActive()) System.exit(0);
      }
    };
		JComponent pane = (JComponent) this.getContentPane ();
    pane.registerKeyboardAction (actionESC, keyStrokeESC, JComponent.WHEN_IN_FOCUSED_WINDOW);     
    
    // Each field selects its whole text on focus, so typing replaces a prefilled name or password.
    fieldSASUsername.addFocusListener(focusListener); 
    fieldSASPassword.addFocusListener(focusListener); 
    fieldGenesisUsername.addFocusListener(focusListener); 
    fieldGenesisPassword.addFocusListener(focusListener); 
    
    // pack sizes the frame from the preferred sizes of the layout built above; the centering below
    // depends on that size.
    pack();
    
    // The default button gets Enter from components without an action listener of their own; the
    // four fields already forward Enter through eventHandler.
    getRootPane().setDefaultButton(buttonLogin);
    
    // Centers the frame after clamping its size to the screen, so the origin never goes negative;
    // a 400x300 frame on a 1280x1024 screen lands at (440, 362).
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height)
      frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
      frameSize.width = screenSize.width;
    this.setLocation((screenSize.width - frameSize.width) / 2,
        (screenSize.height - frameSize.height) / 2);
  }  
  
  /**
   * Standalone start: a failed look-and-feel switch only prints its stack trace, and the four
   * values are printed when showDialog returns LOGIN_OPTION.
   */
  public static void main(String[] args) {
    try {
		UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
	} catch (Exception ex) {
		ex.printStackTrace();
	}
    
	JLoginFrame logpane = new JLoginFrame("Vergabe von Passw\u00c3\u00b6rtern");

    int val = logpane.showDialog();
    if (val == LOGIN_OPTION) {
      System.out.println(logpane.getSASUsername());
      System.out.println(logpane.getSASPassword());      
      System.out.println(logpane.getGenesisUsername());
      System.out.println(logpane.getGenesisPassword());      
    }
  }
  
  /**
   * Sets the same echo character on both password fields, which is why getEchoChar reads only the
   * SAS field.
   */
  public void setEchoChar(char c) {
    fieldSASPassword.setEchoChar(c);
    fieldGenesisPassword.setEchoChar(c);    
  }
  
  public void setSASUsername(String username) {
    fieldSASUsername.setText(username);
  }
 
 public void setGenesisUsername(String username) {
    fieldGenesisUsername.setText(username);
  }  
  
  /**
   * While visible, the glass pane covers the content pane. The empty MouseAdapter makes it take
   * mouse events, so clicks do not reach the fields during a check; the same one is removed again.
   */
  public void setWaitCursorVisible(boolean waitCursorVisible)
  {
    Component glassPane = this.getGlassPane();
    
    if (waitCursorVisible)
    {
      glassPane.addMouseListener(waitMouseAdapter);
      glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      glassPane.setVisible(true);
    }
    else
    {
      glassPane.removeMouseListener(waitMouseAdapter);
      glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      glassPane.setVisible(false);
    }
  }
  
  public char getEchoChar() {
    return fieldSASPassword.getEchoChar();
  }  
  
  public int getValue() {
    return res;
  }  
  
  public String getSASUsername() {
    return fieldSASUsername.getText();
  }
  
  /**
   * Returns null unless res is OK_OPTION; check2 runs after the save handler has set res, so it
   * sees the typed text, copied into a new String from the field's char array.
   */
  public String getSASPassword() {
    if (res == OK_OPTION)
      return new String(fieldSASPassword.getPassword());
    else
      return null;    
  }

  public String getGenesisUsername() {
    return fieldGenesisUsername.getText();
  }
  
  /**
   * Same gate on res as getSASPassword.
   */
  public String getGenesisPassword() {
    if (res == OK_OPTION)
      return new String(fieldGenesisPassword.getPassword());
    else
      return null;    
  }    
  
  /**
   * Moves focus to the SAS user name field through GuiUtil, shows the frame and returns res as it
   * stands when show() returns.
   */
  public int showDialog() {
    GuiUtil.requestFocus(this, fieldSASUsername);
    super.show();  
    return getValue();
  }

  /**
   * Reports the flag kept by setActive; EventHandler sets it, and check2 or the worker's
   * finished() clears it.
   */
  public boolean isActive() {
  	return isActive;
  }

  void setErrorText(String text) {
    this.errorText = text;
  }
 
  void setActive(boolean isActive) {
    this.isActive = isActive;
  }

  SASUser getSASUser() {
  	return sasUser;
  }
  
  String getErrorText() {
  	return errorText;
  }
  
  /**
   * JPasswordField extends JTextField, so the instanceof test covers the password fields as well
   * and selectAll runs on all four.
   */
  class LoginFocusListener extends FocusAdapter {
    public void focusGained(FocusEvent event) {
      Object obj = event.getSource();
      if (obj instanceof JTextField) {
        ((JTextField)obj).selectAll();
      }   
    }
  }
  
  /**
   * Returning false from isFocusTraversable keeps Tab moving among the four fields and off the two
   * buttons; clicks and doClick still work.
   */
  class LoginButton extends JButton {
    public LoginButton() {
      super();
    }
    
    public LoginButton(String text) {
      super(text);
    }
    
    public LoginButton(Icon icon) {
      super(icon);
    }
    
    public LoginButton(String text, Icon icon) {
      super(text, icon);
    }    
    
    public boolean isFocusTraversable() {
      return false;
    }
  }  
  
/**
 * Every event first sets isActive and shows the wait cursor. A field event calls
 * buttonLogin.doClick, which re-enters actionPerformed with the button as source, so Enter in any
 * field and a click on save take the same path.
 */
class EventHandler implements ActionListener 
  {
    public void actionPerformed(ActionEvent event) {
    	setActive(true);
    	setWaitCursorVisible(true);
    	
      if (event.getSource() == fieldSASUsername) {
        buttonLogin.doClick();
      }
      else if (event.getSource() == fieldSASPassword) {
        buttonLogin.doClick();
      }
      else if (event.getSource() == fieldGenesisUsername) {
        buttonLogin.doClick();
      }
      else if (event.getSource() == fieldGenesisPassword) {
        buttonLogin.doClick();
	  }
	  
      else if (event.getSource() == buttonLogin) {
      	// res must be set before check2, because getSASPassword returns null while res is
      	// CANCEL_OPTION and check2 would then report missing input.
      	res = JLoginFrame.OK_OPTION;
        check2();
      }
      else if (event.getSource() == buttonCancel) {
        // Cancel exits without looking at isActive.
        dispose();
        System.exit(0);
      }
      
    }
  }
  
  /**
   * Runs the same validation, connection check and copy as check2 but on the calling thread, and
   * leaves the wait cursor and isActive as they are on every path.
   */
  void check() {
    boolean sasOK, genesisOK, ftpOK;
    String sasUsername, sasPassword;
  	
  	sasUsername = getSASUsername();
    sasPassword = getSASPassword();
  	// hier auf Korrektheit des Benutzernamens und Passworts hin überprüfen
    if (sasUsername == null || "".equals(sasUsername) || 
    	sasPassword == null || "".equals(sasPassword)) 
    {
    	String text = "Der SAS-Benutzername und das SAS-Passwort m\u00c3\u00bcssen angegeben werden.\n";
    	JOptionPane.showMessageDialog(this, text, "Fehler", JOptionPane.ERROR_MESSAGE);

    	return;
    }
    
    // genesisOK and ftpOK start true, so only the SAS check can fail first; copyPropertiesFile
    // runs only after it succeeded, when checkSASLogin has already stored the pair in sasUser.
    sasOK = checkSASLogin(sasUser, sasUsername, sasPassword);
  	genesisOK = true;
    ftpOK = true; 
    if (sasOK && ftpOK)    	
      ftpOK = sasUser.copyPropertiesFile(sasUsername, sasPassword, "");
    
    String text = "";
    if (sasOK && genesisOK && ftpOK) {
      dispose();
	  System.exit(0);
    } else {
      if (!sasOK) 
        text += "Der SAS-Benutzername bzw. das SAS-Passwort sind nicht korrekt.\n";
      if (!genesisOK)
        text += "Der Genesis-Benutzername bzw. das Genesis-Passwort sind nicht korrekt.\n";
      if (!ftpOK) 
        text += "Beim \u00c3\u0153bertragen der Passw\u00c3\u00b6rter auf den SAS-Server ist ein Fehler aufgetreten.\n";
      JOptionPane.showMessageDialog(this,text,"Fehler",JOptionPane.ERROR_MESSAGE);
    }    	
  }  
  
  /**
   * Builds all widgets and fills them from the system user name and sasUser; a null value from
   * sasUser leaves its field empty.
   */
  private void initWidgets() {
    System.out.println("initWidgets");    
    labelSAS = new JLabel("SAS");
    labelSAS.setHorizontalAlignment(JLabel.LEFT);
    // The section titles use the label font scaled by 1.5 and rounded, so a 12-point font becomes
    // 18 points; labelGenesis reuses the same Font.
    Font font = labelSAS.getFont();
    Font newFont = new Font(font.getName(),font.getStyle(),
                    (int)Math.round(font.getSize() * 1.5));
    labelSAS.setFont(newFont);
    labelSAS.setForeground(Color.black);    
    labelSASUsername = new JLabel("Benutzername:");
    labelSASUsername.setHorizontalAlignment(JLabel.RIGHT);
    labelSASPassword = new JLabel("Passwort:");
    labelSASPassword.setHorizontalAlignment(JLabel.RIGHT);
    fieldSASUsername = new JTextField(15);
    // The system user name is lower-cased before it fills the SAS user name field.
    String user = (System.getProperty("user.name")).toLowerCase();
    if (user != null) {
        fieldSASUsername.setText(user);        
    }   
    fieldSASPassword = new JPasswordField(15);
    String password = sasUser.getPassword();
    if (password != null) {
      fieldSASPassword.setText(password);        
    }        
    labelGenesis = new JLabel("Genesis");
    labelGenesis.setHorizontalAlignment(JLabel.LEFT);
    labelGenesis.setFont(newFont);
    labelGenesis.setForeground(Color.black);        
    labelGenesisUsername = new JLabel("Benutzername:");
    labelGenesisUsername.setHorizontalAlignment(JLabel.RIGHT);
    labelGenesisPassword = new JLabel("Passwort:");
    labelGenesisPassword.setHorizontalAlignment(JLabel.RIGHT);
    fieldGenesisUsername = new JTextField(10);
    user = sasUser.getGenesisUser();
    System.out.println("Genesis user="+user);      
    if (user != null) {
        fieldGenesisUsername.setText(user);        
    }   
    fieldGenesisPassword = new JPasswordField(10);
    password = sasUser.getGenesisPassword();
    if (password != null) {
      fieldGenesisPassword.setText(password);        
    }      
    // LoginButton is used so neither button takes part in Tab traversal.
    buttonLogin = new LoginButton("Speichern");
    buttonCancel = new LoginButton("Abbrechen");
  }
  
  /**
   * Two-column GridBagLayout with rows 0 to 8: section titles span both columns, labels sit
   * right-aligned in column 0 and fields stretch in column 1. One GridBagConstraints is reused, so
   * each block sets only what differs and the rest, such as the 3-pixel insets, carries over to
   * later cells.
   */
  private void initLayout() {
    Container pane = this.getContentPane();
    JPanel panel = new JPanel();
    
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    panel.setLayout(gridbag);
    
    // SAS

    // Label SAS
    c.gridx = 0; c.gridy = 0; c.gridwidth = 2; c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST; c.weightx = 1;
    c.insets = new Insets(3, 3, 3, 3);
    gridbag.setConstraints(labelSAS, c);
    panel.add(labelSAS);    
    
    // Label Benutzername
    c.gridx = 0; c.gridy = 1; c.gridwidth = 1; c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.EAST; c.weightx = 0;
    gridbag.setConstraints(labelSASUsername, c);
    panel.add(labelSASUsername);
    
    // Textfield Benutzername
  	c.gridx = 1; c.gridy = 1; c.gridwidth = 1; c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST; c.weightx = 1;
    gridbag.setConstraints(fieldSASUsername, c);
    panel.add(fieldSASUsername);   
    
    // Label Passwort
    c.gridx = 0; c.gridy = 2; c.gridwidth = 1; c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.EAST; c.weightx = 0;
    gridbag.setConstraints(labelSASPassword, c);
    panel.add(labelSASPassword);

    // Passwordfield Passwort
    c.gridx = 1; c.gridy = 2; c.gridwidth = 1; c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST; c.weightx = 1;
    gridbag.setConstraints(fieldSASPassword, c);
    panel.add(fieldSASPassword);

    // Zeile3
    JLabel labelZeile3 = new JLabel();
    // Empty labels in rows 3 and 7 take weighty 1, so extra height goes into these gaps; row 4
    // sets weighty back to 0 for the rows after it.
    c.gridx = 0; c.gridy = 3; c.gridwidth = 2; c.fill = GridBagConstraints.BOTH;
    c.weightx = 1; c.weighty = 1;
    gridbag.setConstraints(labelZeile3, c);
    panel.add(labelZeile3);
    
    // Label Genesis
    c.gridx = 0; c.gridy = 4; c.gridwidth = 2; c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST; c.weightx = 1; c.weighty = 0;
    gridbag.setConstraints(labelGenesis, c);
    panel.add(labelGenesis);         
    
    // Label Benutzername
    c.gridx = 0; c.gridy = 5; c.gridwidth = 1; c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.EAST; c.weightx = 0;
    gridbag.setConstraints(labelGenesisUsername, c);
    panel.add(labelGenesisUsername);                           
    
    // Textfield Benutzername
  	c.gridx = 1; c.gridy = 5; c.gridwidth = 1; c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST; c.weightx = 1;
    gridbag.setConstraints(fieldGenesisUsername, c);
    panel.add(fieldGenesisUsername);
    
    // Label Passwort
    c.gridx = 0; c.gridy = 6; c.gridwidth = 1; c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.EAST; c.weightx = 0;
    gridbag.setConstraints(labelGenesisPassword, c);
    panel.add(labelGenesisPassword);
    
    // Passwordfield Passwort
    c.gridx = 1; c.gridy = 6; c.gridwidth = 1; c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST; c.weightx = 1;
    gridbag.setConstraints(fieldGenesisPassword, c);
    panel.add(fieldGenesisPassword);  
    
    // Zeile7
    JLabel labelZeile7 = new JLabel();
    c.gridx = 0; c.gridy = 7; c.gridwidth = 2; c.fill = GridBagConstraints.BOTH;
    c.weightx = 1; c.weighty = 1;
    gridbag.setConstraints(labelZeile7, c);
    panel.add(labelZeile7);    
     
    JPanel buttonPanel = new JPanel();
    
    // Buttons
    buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
    // Glue on both sides centers the two buttons, with an 8-pixel gap between them.
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(buttonLogin);
    buttonPanel.add(Box.createRigidArea(new Dimension(8, 0)));   
    buttonPanel.add(buttonCancel);
    buttonPanel.add(Box.createHorizontalGlue());
    
    c.gridx = 0; c.gridy = 8; c.gridwidth = 2; c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST; c.weightx = 1;
    gridbag.setConstraints(buttonPanel, c);
    panel.add(buttonPanel);
    
    pane.add(panel);
    
    // ImageIcon(String) reads the image file by a path relative to the working directory.
    ImageIcon icon = new ImageIcon("Server24.gif");
    System.out.println("icon="+icon);
    setIconImage(icon.getImage());
  }
  
  /**
   * Empty input is rejected before any worker starts, and this path clears the wait cursor and
   * isActive itself because no finished() call would follow.
   */
  private void check2() {
    // Final so the anonymous worker can read them.
    final String sasUsername, sasPassword;

  	sasUsername = getSASUsername();
    sasPassword = getSASPassword();
    
    // hier auf Korrektheit des Benutzernamens und Passworts hin überprüfen
    if (sasUsername == null || "".equals(sasUsername) || 
    	sasPassword == null || "".equals(sasPassword)) 
    {
    	String text = "Der SAS-Benutzername und das SAS-Passwort m\u00c3\u00bcssen angegeben werden.\n";
    	JOptionPane.showMessageDialog(this, text, "Fehler", JOptionPane.ERROR_MESSAGE);
    	setWaitCursorVisible(false);
    	setActive(false);
    	return;
    }
    
    // construct does the connection check and the copy, the error text is shown through
    // invokeLater on the event thread, and finished() then clears the wait cursor and isActive. On
    // success System.exit runs inside construct and does not return.
    SwingWorker worker = new SwingWorker() {
      private boolean sasOK, genesisOK, ftpOK;	    	
      
      public Object construct() {
        sasOK = checkSASLogin(getSASUser(), sasUsername, sasPassword);
        genesisOK = true;
        ftpOK = true; 
        if (sasOK)     	
          ftpOK = getSASUser().copyPropertiesFile(sasUsername, sasPassword, "");
        
        String text = "";
        if (sasOK && genesisOK && ftpOK) {
          dispose();
          System.exit(0);
        } else {
          if (!sasOK) 
            text += "Der SAS-Benutzername bzw. das SAS-Passwort sind nicht korrekt.\n";
          if (!genesisOK)
            text += "Der Genesis-Benutzername bzw. das Genesis-Passwort sind nicht korrekt.\n";
          if (!ftpOK) 
            text += "Beim \u00c3\u0153bertragen der Passw\u00c3\u00b6rter auf den SAS-Server ist ein Fehler aufgetreten.\n";
          // die Meldung zeigt der Event-Thread
          final String meldung = text;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              JOptionPane.showMessageDialog(JLoginFrame.this,meldung,"Fehler",JOptionPane.ERROR_MESSAGE);
            }
          });
        }
        return null;
      }
      
      public void finished() {
        setWaitCursorVisible(false);
        setActive(false);
      }      
    };
    worker.start();    	  	
  }  

  /**
   * Empty user name or password returns true without connecting; check and check2 only call it
   * with both filled. Otherwise constructing SasServerConnection is the test:
   * EgConnectionException or any other exception gives false, the latter printed first, and on
   * success the pair is stored in sasUser via setUserPassword before true is returned.
   */
  private boolean checkSASLogin(SASUser sasUser, String username, String password) {
    if (username != null && !"".equals(username) &&
        password != null && !"".equals(password))
    {    
      try {
        System.out.println("checkSASLogin username="+username);
        
        new SasServerConnection(username,password);
        System.out.println("nach SasServerConnection::init");  
        sasUser.setUserPassword(username,password);
        return true;
      } catch (EgConnectionException ex) {
        return false;
      } catch (Exception ex) {
        System.out.println("Exception in checkSASLogin: "+ex);
        return false;
      }
    }
    else
      return true;
  }	

}
