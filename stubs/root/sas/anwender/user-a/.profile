# Stand-in: versteckte Datei (Eintraege mit "." am Anfang zeigt LesenSftpDaten nicht).
