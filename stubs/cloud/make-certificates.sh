#!/bin/sh
# A stand-in for the cloud server, written from the SDK's requests: this script makes its key
# material again. The SDK reaches cloud.example, cloud-preprod.example and cloud-dev.example over
# HTTPS with the platform trust, so the stand-in needs a certificate for those names and the JVM a
# trust store that holds it.
#
#   tls/cloud-server.p12      PKCS12 key store of the server (alias "cloud", password "cloudstub")
#   tls/cloud-truststore.p12  PKCS12 trust store holding only the server's certificate; it has no
#                             integrity password, so javax.net.ssl.trustStore needs no password
#   tls/cloud-server.crt      the certificate, PEM
set -e
cd "$(dirname "$0")"
mkdir -p tls
rm -f tls/cloud-server.p12 tls/cloud-truststore.p12 tls/cloud-server.crt

keytool -genkeypair -alias cloud -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=cloud.example" \
    -ext "SAN=dns:cloud.example,dns:cloud-preprod.example,dns:cloud-dev.example" \
    -storetype PKCS12 -keystore tls/cloud-server.p12 -storepass cloudstub -keypass cloudstub

keytool -exportcert -rfc -alias cloud -keystore tls/cloud-server.p12 -storepass cloudstub \
    -file tls/cloud-server.crt

keytool -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE \
    -importcert -noprompt -alias cloud -file tls/cloud-server.crt \
    -storetype PKCS12 -keystore tls/cloud-truststore.p12 -storepass cloudstub
