/*
 * Test that builds a mail template for one recipient from a template file, fills three
 * placeholders in setUp and then sends it with a subject line through senden.
 */
package quasavik.test;

import quasavik.mail.MailTemplate;
import quasavik.mail.TemplateException;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

public class TestMailTemplate extends TestCase {

	private MailTemplate emp;
	
	public TestMailTemplate(String name) throws TemplateException {
		super(name);
	}

	public static void main(String[] args) {
		TestRunner.run(TestMailTemplate.class);
	}

	/*
	 * Test method for 'quasavik.mail.MailTemplate.senden(String)'
	 */
	public void testSenden() throws TemplateException {
		emp.senden("Ihr Passwort f\u00c3\u00bcr den SAS-Zugang");
	}

	/**
	 * setUp runs before each test, so every test gets a newly built and filled template.
	 */
	protected void setUp() throws TemplateException {
		emp = new MailTemplate("anton.muster@amt.example",
						"h:\\webAF\\sasutil2\\unittest\\res\\test\\template.txt");
		// The placeholder keys are given with their $ delimiters.
		emp.setVariable("$ANREDE$", "Lieber SAS-Anwender");
		emp.setVariable("$KENNUNG$", "muster-a");
		emp.setVariable("$PASSWORT$", "xxxxxxxx");
	}

}
