#!/bin/sh
# Makes R and target/resources.ap_ with Debian's aapt2 from src/main/res and every AAR's res, and
# unpacks each AAR's classes into target/classes (Maven puts no AAR on a class path).
set -e; cd target
[ resources.ap_ -nt ../pom.xml ] && [ -z "$(find ../src/main/res ../src/main/AndroidManifest.xml -newer resources.ap_)" ] && exit 0
rm -rf r aar/*/ aar/*.res.zip && mkdir -p r classes && pkgs=app:callkit res=
for a in aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes; rm -rf $d/res/*-v3[1-9]*
  [ -s $d/R.txt ] && pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.res.zip && res="$res -R $d.res.zip"
done
aapt2 compile --dir ../src/main/res -o app.res.zip
aapt2 link --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/AndroidManifest.xml \
  $res app.res.zip --java r -o resources.ap_ --extra-packages $pkgs
javac -nowarn -d classes $(find r -name R.java)
