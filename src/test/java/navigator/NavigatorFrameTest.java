package navigator;

import static navigator.ControlCenterFixture.*;
import static org.junit.jupiter.api.Assertions.assertTrue;

import db2_udb.Host;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NavigatorFrameTest
{
   private NavigatorFrame frame;

   @BeforeEach
   void open()
   {
      frame = start();
   }

   @AfterEach
   void close()
   {
      stop();
   }

   @Test
   void showsTheSystemsAndListsTheTablesOfSample()
   {
      Host host = Host.getSingleInstance();
      assertTrue(frame.getTitle().contains(host.getHostName()) && frame.getTitle().contains(host.getUserid()), frame.getTitle());
      select(frame);
      assertTrue(details(frame).contains("LOCAL"), details(frame).toString());
      select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE", "Tables");
      assertTrue(details(frame).contains("EMPLOYEE"), details(frame).toString());
   }
}
